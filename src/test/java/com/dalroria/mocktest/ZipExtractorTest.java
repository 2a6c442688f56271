/*
 * Builds a mock zip on disk and unpacks it with ZipExtractor.unzip into files/mock_test_5/, then
 * checks where each entry landed. The zip holds a top-folder entry, nested paths, a path that
 * climbs out with "..", an entry outside the top folder and a nested zip. Each entry's content is
 * its own name, so reading a file back shows which entry produced it.
 */
package com.dalroria.mocktest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.dalroria.util.ZipExtractor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The mock's zip is unpacked without its top folder, a zip inside it into a folder of its name, and nothing lands outside the destination. */
@RunWith(RobolectricTestRunner.class)
public class ZipExtractorTest
{
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	@Test
	public void unpacksBelowTheTopFolderAndKeepsInside() throws Exception
	{
		ByteArrayOutputStream nested = new ByteArrayOutputStream();
		ZipOutputStream in = new ZipOutputStream(nested);
		in.putNextEntry(new ZipEntry("inner/c.png"));
		in.write("c".getBytes("UTF-8"));
		in.close();
		File zip = new File(dir.getRoot(), "mock_test_5.zip");
		ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip));
		// The "../../" entry would leave the destination whether or not the top folder is removed.
		for (String name : new String[] { "mock_test_5/", "mock_test_5/a.png", "mock_test_5/img/b.png", "mock_test_5/../../evil.png", "flat.png", "mock_test_5/inner.zip" })
		{
			out.putNextEntry(new ZipEntry(name));
			if (!name.endsWith("/"))
				out.write(name.endsWith(".zip") ? nested.toByteArray() : name.getBytes("UTF-8"));
			out.closeEntry();
		}
		out.close();

		File files = dir.newFolder("files");
		new ZipExtractor().unzip(zip.getPath(), files + "/mock_test_5/");
		File folder = new File(files, "mock_test_5");
		assertEquals("mock_test_5/a.png", new String(Files.readAllBytes(new File(folder, "a.png").toPath()), "UTF-8"));
		assertEquals("mock_test_5/img/b.png", new String(Files.readAllBytes(new File(folder, "img/b.png").toPath()), "UTF-8"));
		// An entry with no top folder still lands directly in the destination.
		assertEquals("flat.png", new String(Files.readAllBytes(new File(folder, "flat.png").toPath()), "UTF-8"));
		// inner.zip is unpacked into a folder named inner.
		assertEquals("c", new String(Files.readAllBytes(new File(folder, "inner/c.png").toPath()), "UTF-8"));
		// Without the top folder, "../../evil.png" resolves to the temporary root; with it, the
		// path resolves to files/; neither file may exist.
		assertFalse(new File(dir.getRoot(), "evil.png").exists());
		assertFalse(new File(files, "evil.png").exists());
	}
}
