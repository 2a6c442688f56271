/*
 * Extracts a zip archive into a folder, dropping the first path component of each entry. It then
 * extracts any .zip files it produced into sibling folders named without the extension,
 * recursively. deleteRecursively removes a file or a whole directory tree.
 */
package com.dalroria.util;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipExtractor
{
    public String zipPath = null;

    public static boolean deleteRecursively(File f)
    {
        if (f.isDirectory())
        {
            for (String child : f.list())
            {
                deleteRecursively(new File(f, child));
            }
        }

        // Children are deleted first, because a directory must be empty before it can be deleted;
        // the return value reflects only f itself.
        return f.delete();
    }

    public void unzip(String sourceLocation, String destLocation) throws IOException
    {
        List<String> temp = new ArrayList<String>();

        String zipPath = sourceLocation;
        String unzipAtLocation = destLocation;
        File location = new File(unzipAtLocation);
        File archiveFile = new File(zipPath);

        location.mkdir();
        ZipFile zipFile = new ZipFile(archiveFile, ZipFile.OPEN_READ);
        for (Enumeration e = zipFile.entries(); e.hasMoreElements();)
        {
            ZipEntry entry = (ZipEntry) e.nextElement();

            String entryName = entry.getName();
            // Drops everything up to the first slash, so root/docs/a.txt becomes docs/a.txt. A
            // name with no slash stays whole, since indexOf gives -1.
            entryName = entryName.substring(entryName.indexOf("/") + 1);

            File destFile = new File(location, entryName);

            // skip entries that would end up outside the destination folder
            String basePath = location.getCanonicalPath();
            String destPath = destFile.getCanonicalPath();
            // The separator suffix keeps a sibling such as out2 from passing as inside out. An
            // equal path is allowed, for a bare top-level folder entry.
            if (!destPath.equals(basePath) && !destPath.startsWith(basePath + File.separator))
            {
                continue;
            }

            if (entryName.endsWith(".zip"))
            {
                String top = destFile.getAbsolutePath();
                temp.add(top);
            }

            File parent = destFile.getParentFile();
            // Parent folders are created for every entry, because an archive may list files before
            // their folders.
            parent.mkdirs();

            try
            {
                if (!entry.isDirectory())
                {
                    BufferedInputStream bis = new BufferedInputStream(zipFile.getInputStream(entry));
                    int currentByte;

                    byte data[] = new byte[2048];
                    FileOutputStream fos = new FileOutputStream(destFile);
                    BufferedOutputStream dest = new BufferedOutputStream(fos, 2048);

                    while ((currentByte = bis.read(data, 0, 2048)) != -1)
                    {
                        dest.write(data, 0, currentByte);
                    }
                    dest.flush();
                    dest.close();
                    bis.close();
                }
            }
            catch (IOException ioe)
            {
                // A failing entry is reported, and extraction moves on to the next one.
                ioe.printStackTrace();
            }
        }

        zipFile.close();
        
        for (String composingZip : temp) 
        {
            // Runs after the archive is closed, so the inner archives are already complete on
            // disk; lib/inner.zip unpacks into lib/inner.
            unzip(composingZip, composingZip.substring(0, composingZip.lastIndexOf(".zip")));
        }
    }
}
