// Stand-in for the EZIP library's AES-encrypted deflated entry, set up for zip4j.
package com.obteria.ezip;

import net.lingala.zip4j.model.enums.AesKeyStrength;
import net.lingala.zip4j.model.enums.EncryptionMethod;

public class EncryptedDeflatedZipEntry extends DeflatedZipEntry
{
  final String password;

  public EncryptedDeflatedZipEntry(String name, short strength, String password)
  {
    super(name);
    this.password = password;
    setEncryptFiles(true);
    setEncryptionMethod(EncryptionMethod.AES);
    setAesKeyStrength(strength == 128 ? AesKeyStrength.KEY_STRENGTH_128 : AesKeyStrength.KEY_STRENGTH_256);
  }
}
