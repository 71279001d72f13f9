// Stand-in for the EZIP library's entry: zip4j parameters that carry the entry's name.
package com.obteria.ezip;

import net.lingala.zip4j.model.ZipParameters;

public class ZipEntry extends ZipParameters
{
  public ZipEntry(String name)
  {
    setFileNameInZip(name);
  }
}
