/*
 * Tests ZIPFiles.main end to end. Each test writes two small files into a temporary folder and has
 * main pack them with a password and key strength. It then reopens the archive with zip4j under
 * the same password to inspect entry headers and read the contents back.
 */
package com.obteria.envoy;

import static org.junit.Assert.*;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.model.enums.AesKeyStrength;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ZIPFilesTest
{
  @Rule
  public TemporaryFolder dir = new TemporaryFolder();

  private ZipFile pack(String strength, String instructions) throws Throwable
  {
    File a = dir.newFile("a.txt");
    Files.writeString(a.toPath(), "first");
    File b = dir.newFile("b.txt");
    Files.writeString(b.toPath(), "second");
    File out = new File(dir.getRoot(), "out.zip");
    // Arguments run output path, key strength, password, instruction text, then pairs of source
    // file and name inside the archive, so b.txt is stored under sub/.
    ZIPFiles.main(new String[] {out.getPath(), strength, "secret", instructions, a.getPath(), "a.txt", b.getPath(), "sub/b.txt"});
    // The password lets encrypted entries be read, and unencrypted entries still read normally
    // with it set.
    return new ZipFile(out, "secret".toCharArray());
  }

  private String read(ZipFile zip, String name) throws Exception
  {
    try (InputStream in = zip.getInputStream(zip.getFileHeader(name)))
    {
      return new String(in.readAllBytes());
    }
  }

  @Test
  public void encryptsFilesBesidePlainInstructions() throws Throwable
  {
    ZipFile zip = pack("256", "Ask for the password");
    // The instructions entry must stay readable without the password.
    assertFalse(zip.getFileHeader("_Decryption Instructions.txt").isEncrypted());
    assertEquals("Ask for the password", read(zip, "_Decryption Instructions.txt"));
    for (String name : new String[] {"a.txt", "sub/b.txt"})
    {
      assertEquals(AesKeyStrength.KEY_STRENGTH_256, zip.getFileHeader(name).getAesExtraDataRecord().getAesKeyStrength());
    }
    assertEquals("first", read(zip, "a.txt"));
    assertEquals("second", read(zip, "sub/b.txt"));
  }

  @Test
  public void otherStrengthOnlyDeflatesAndEmptyInstructionsAddNoEntry() throws Throwable
  {
    ZipFile zip = pack("192", "");
    // Two headers means a.txt and sub/b.txt only, because empty instructions add no entry.
    assertEquals(2, zip.getFileHeaders().size());
    assertFalse(zip.getFileHeader("a.txt").isEncrypted());
    assertFalse(zip.getFileHeader("sub/b.txt").isEncrypted());
    assertEquals("second", read(zip, "sub/b.txt"));
  }

  @Test
  public void fewerThanFourArgumentsThrow()
  {
    // Three arguments are one short of the four needed before any file pairs.
    assertEquals("Invalid argument count", assertThrows(Exception.class, () -> ZIPFiles.main(new String[] {"out.zip", "256", "secret"})).getMessage());
  }
}
