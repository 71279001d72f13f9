// Stand-in for the EZIP library's archive writer, handing on to zip4j; the size limit is taken and not acted on.
package com.obteria.ezip;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import net.lingala.zip4j.io.outputstream.ZipOutputStream;

public class ZipFile
{
  private final net.lingala.zip4j.ZipFile zip;

  public ZipFile(File file, long maxSize) throws IOException
  {
    new ZipOutputStream(new FileOutputStream(file)).close();
    zip = new net.lingala.zip4j.ZipFile(file);
  }

  public void addZipEntry(ZipEntry entry, InputStream in) throws IOException
  {
    if (entry instanceof EncryptedDeflatedZipEntry)
    {
      zip.setPassword(((EncryptedDeflatedZipEntry) entry).password.toCharArray());
    }
    zip.addStream(in, entry);
  }

  public void close() throws IOException
  {
    zip.close();
  }
}
