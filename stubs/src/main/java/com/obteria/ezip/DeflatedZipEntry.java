// Stand-in for the EZIP library's deflated entry, set up for zip4j.
package com.obteria.ezip;

import net.lingala.zip4j.model.enums.CompressionMethod;

public class DeflatedZipEntry extends ZipEntry
{
  public DeflatedZipEntry(String name)
  {
    super(name);
    setCompressionMethod(CompressionMethod.DEFLATE);
  }
}
