/*
 * Sends one GET or POST request on a background thread, with the stored token and app version in
 * the query string. Back on the main thread it dispatches by reflection: status 1 calls the chosen
 * method on a new instance of the named class, and an invalid_token error opens Login at once.
 * Other failures call onFailure. A static progress dialog is shown before the request and closed
 * when the result is handled.
 */
package com.dalroria.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.dalroria.careerorbits.Login;
import com.dalroria.widget.ErrorLogger;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

public class TaskRequest extends AsyncTask
{
    // HTTP Client fields
    String response;
    HttpClient httpClient;
    HttpGet getRequest;
    HttpPost postRequest;
    public static int requestCount = 0;
    String errorCode = "";
    String callbackMethod = "onSuccess";
    String callbackClass;
    public List<NameValuePair> params;
    public static String baseUrl = "https://www.studyportal.example/unit";
    public static String studentUrl = "http://www.studyportal.example/preparation/Student";
    Context context;
    int versionCode;
    public static ProgressDialog progressDialog;
    private static final Class placeholderClass = null;

    @Override
    protected Object doInBackground(Object... params)
    {
        // Every execute argument must be a String, or the copy into String[] throws. sendRequest
        // needs at least five of them.
        String result = sendRequest(Arrays.copyOf(params, params.length, String[].class));
        return result;
    }

    @Override
    protected void onPostExecute(Object result)
    {
        handleResult((String) result);
    }

    public TaskRequest(Context context)
    {
        this.context = context;
    }

    protected String sendRequest(String... params)
    {
        try
        {
            // A failed lookup is logged, and versionCode stays 0.
            versionCode = this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), 0).versionCode;
        }
        catch (Exception e)
        {
             ErrorLogger.logError(e);
        }
        
        String urlPath = params[0];
           
        String url = baseUrl + urlPath;
        String method = params[1];
        String requestType = params[2];
        String callback = params[3];
        this.callbackClass = params[4];

        // Reads the static token map, so the token must be stored before execute; a missing one is
        // sent as the text null.
        String token = new JsonStore().getString("token");
        url +=  "?token=" + token + "&vcode=" + versionCode;

        if (!method.equalsIgnoreCase("")) { this.callbackMethod = method; }

        try
        {
            httpClient = new DefaultHttpClient();
            BasicResponseHandler handler = new BasicResponseHandler();
            
            // Matching ignores case, so GET or Post also work; any other type leaves response
            // null.
            if (requestType.equalsIgnoreCase("get"))
            {
                this.getRequest = new HttpGet(url + "");
                response = httpClient.execute(this.getRequest, handler);
            }
            else if (requestType.equalsIgnoreCase("post"))
            {
                this.postRequest = new HttpPost(url);
                // The form body is taken from the public params field.
                postRequest.setEntity(new UrlEncodedFormEntity(this.params));
                this.response = this.httpClient.execute(postRequest, handler);
            }
        }
        catch (Exception e)
        {
            ErrorLogger.logError(e);
        }
        
        // Callers get the body through the response field, never through this return value.
        return null;
    }

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
        // try pop up progress bar to signify processing
        progressDialog = new ProgressDialog(this.context);
        progressDialog.setMessage("Processing data. Please wait...");
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(true);
        progressDialog.show();
    }
    
    protected void handleResult(String result)
    {
        progressDialog.hide();
        progressDialog.dismiss();
        
        String callbackClassName = this.callbackClass;

        // A response that is null, is not JSON, lacks a status, or carries any value other than 1
        // goes to the else branch.
        if (parseStatus() == 1)
        {
            // An empty class name on success means no callback is made.
            if (this.callbackClass.equals("")) { return; }
            try
            {
                Class<?> cls = Class.forName(callbackClassName);
                // The method must be declared in that class itself and take (String, Context), and
                // the class needs a no-argument constructor. Failures are only logged.
                Method method = cls.getDeclaredMethod(callbackMethod, String.class, Context.class);
                Object newInstance = cls.newInstance();
                method.invoke(newInstance, response, this.context);
            }
            catch (Exception e)
            {
                ErrorLogger.logError(e);
            }
        }
        else
        {
            if (this.errorCode.equalsIgnoreCase("invalid_token"))
            {
                // FLAG_ACTIVITY_CLEAR_TOP finishes the activities above an existing Login in the
                // task. The context must be able to start activities directly, as an Activity can.
                Intent intent = new Intent(this.context, Login.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                this.context.startActivity(intent);
            }
            else
            {
                // failure callbacks
                try
                {
                    Class<?> cls = Class.forName(callbackClassName);
                    Method method = cls.getDeclaredMethod("onFailure", String.class, Context.class);
                    Object newInstance = cls.newInstance();
                    method.invoke(newInstance, response, this.context);
               
                }
                catch (Exception e)
                {
                    ErrorLogger.logError(e);
                }
            }
        }
    }
    
    protected int parseStatus()
    {
        int status = 0;
        try
        {
            JSONObject respObject = new JSONObject(response);
            status = respObject.getInt("status");
            
            // Only status 0 records data.error, so any other non-1 status leaves errorCode empty
            // and reaches onFailure.
            if (status == 0)
            {
                String error = respObject.getJSONObject("data").getString("error");
                this.errorCode = error;
            }
        }
        catch (Exception e)
        {
            status = 0;
        }
       
        return status;
    }
}
