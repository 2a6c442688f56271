/*
 * Downloads a mock test zip in the background, shows its progress on PrepareMocktest's shared
 * counter view, then unzips it into the app's files directory and opens MockQuestions for it.
 * Before execute(), the caller must set context, mockId, mockName and templateId, and must pass
 * the server path and the local zip name as the two URL tokens. doInBackground sets fileName and
 * returns it, or null on failure; unzipAndOpen then reads fileName again to build its paths.
 */
package com.dalroria.mocktest;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.dalroria.util.ErrorAwareRequest;
import com.dalroria.util.ZipExtractor;
import com.dalroria.widget.ErrorLogger;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * Mock download task
 *
 */
public class MockDownloadTask extends AsyncTask<String, String, String>
{

	final PrepareMocktest owner;
    /**
     * Supplies the files directory and starts the next activity; it must be non-null before
     * execute() is called.
     */
    public Context context;
    public String fileName;
    public String mockName;
	public int mockId;
	public int templateId;

    public MockDownloadTask(PrepareMocktest owner)
    {
        this.owner = owner;
    }

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(String... urlTokens)
    {
        return downloadFile(urlTokens);
    }

    @Override
    protected void onPostExecute(String result)
    {
        unzipAndOpen(result);
    }

    @Override
    protected void onProgressUpdate(String... progress)
    {
        updateProgress(progress);
    }

    /**
     * urlTokens[0] is a path appended to baseUrl, and urlTokens[1] is the local file name, which is
     * returned once the file is written. Any failure is logged, and null is returned.
     */
    protected String downloadFile(String[] urlTokens)
    {
        try 
        {
            fileName = urlTokens[1];
            URL url = new URL(ErrorAwareRequest.baseUrl + urlTokens[0] + "?r=1");
            URLConnection connection = url.openConnection();
            connection.connect();
            // getContentLength returns -1 when the server sends no length. The percentage then
            // comes out negative, which is how updateProgress knows to show a kilobyte count
            // instead.
            int fileLength = connection.getContentLength();
 
            // Rejects a local name that would resolve outside the files directory before any file
            // is created; the IOException is logged and null is returned.
            checkInFilesDir(urlTokens[1]);

            // download the file
            InputStream input = new BufferedInputStream(url.openStream(), 8192);
            OutputStream output = new FileOutputStream(context.getFilesDir() + "/" + urlTokens[1]);
 
            byte data[] = new byte[1024];
            long total = 0;
            int count;
            while ((count = input.read(data)) != -1) 
            {
                total += count;
                // publishing the progress....
                publishProgress("" + (int) ((total * 100) / fileLength), "" + total);
                output.write(data, 0, count);
            }
 
            output.flush();
            output.close();
            input.close();
            return fileName;
        } 
        catch (Exception exception)
        {
            ErrorLogger.logError(exception);
        }
        return null;
    }

    protected void updateProgress(String[] progress)
    {
        // Example: with no content length, "-1" and "307200" show "307kb"; with a progress of "45"
        // the counter shows "45%".
        if(Integer.parseInt(progress[0]) < 0) {
        	PrepareMocktest.counter.setText(new StringBuilder().append(
        			Integer.parseInt(progress[1]) / 1000).append("kb").toString());
        } else {
        	PrepareMocktest.counter.setText(new StringBuilder().append(
        			Integer.parseInt(progress[0])).append("%").toString());
        }
        
        super.onProgressUpdate(progress);
    }

    protected void unzipAndOpen(String result)
    {
        // A failed download is neither unzipped nor opened.
        if (result == null) {
            PrepareMocktest.counter.setText("Download failed.");
            return;
        }
        //after the download, update the UI
        PrepareMocktest.counter.setText("completed");
        try
        {
            checkInFilesDir(fileName);
            // Both the zip name and its folder name, for example "m12.zip" and "m12", must resolve
            // inside the files directory.
            checkInFilesDir(fileName.replace(".zip", ""));
            // unzipping the file
            ZipExtractor extractor = new ZipExtractor();
            // Extracts into a folder named after the zip without its ".zip" suffix, so "m12.zip"
            // unpacks into files/m12/.
            extractor.unzip(context.getFilesDir() + "/" + fileName, context.getFilesDir() + "/" + fileName.replace(".zip", "") + "/");
            //delete zip file
            ZipExtractor.deleteRecursively(new File(context.getFilesDir() + "/" + fileName));
            //opening Mocktest
            Intent i = new Intent(context, MockQuestions.class);
            i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            i.putExtra("mock_id", mockId);
            i.putExtra("mock_name", mockName);
            i.putExtra("template_id", templateId);
            context.startActivity(i);
        }
        catch (Exception exception)
        {
            // An unzip or launch failure is only logged, and the counter keeps showing
            // "completed".
            ErrorLogger.logError(exception);
        }
        super.onPostExecute(result);
    }

    private void checkInFilesDir(String name) throws IOException
    {
        // Both paths are made canonical so that ".." segments and symbolic links are resolved
        // before the prefix test.
        File base = context.getFilesDir().getCanonicalFile();
        File target = new File(base, name).getCanonicalFile();
        // Accepts the base itself or a path beneath it. Comparing against the base plus a
        // separator stops a sibling such as "files2" from matching "files".
        if (!target.equals(base)
                && !target.getPath().startsWith(base.getPath() + File.separator)) {
            throw new IOException("Invalid file name: " + name);
        }
    }
}
