/*
 * Command-line tool that builds a ZIP archive from its arguments: output path, encryption
 * strength, password, decryption-instruction text, then pairs of source path and entry name. An
 * optional instructions entry is written first, then each source file is deflated into the
 * archive, encrypted only when a password and a strength of 128 or 256 are given. On failure the
 * output file is marked for deletion at JVM exit and the error is rethrown; a created archive is
 * closed in every case.
 */
package com.obteria.envoy;

import com.obteria.ezip.DeflatedZipEntry;
import com.obteria.ezip.EncryptedDeflatedZipEntry;
import com.obteria.ezip.ZipEntry;
import com.obteria.ezip.ZipFile;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

// Generate a ZIP file with the EZIP library.
public class ZIPFiles
{
  public static void main(String args[]) throws Throwable
  {
    System.out.println("Begin ZIPFiles");

	if (args.length <= 3)
    {
      throw new Exception("Invalid argument count");
    }

    // Remaining arguments come in pairs: source file path, entry name.
    String fileArgs[] = new String[args.length-4];
    // With exactly four arguments fileArgs is empty, so only the instructions entry, if any, is
    // written.
    System.arraycopy(args, 4, fileArgs, 0, fileArgs.length);
	
    File outFile = new File(args[0]);
    short encryptionStrength = Short.parseShort(args[1]);
    String password = args[2];
    String decryptionInstructions = args[3];
    ZipFile zipFile = null;
    InputStream is = null;

    try
	  {
      // Any earlier file at the output path is removed before writing; the result of delete is not
      // checked.
      outFile.delete();
      zipFile = new ZipFile(outFile, Integer.MAX_VALUE);

      if (decryptionInstructions.length() > 0)
      {
        System.out.println("Adding decryption instructions");
        ZipEntry zipEntry = new DeflatedZipEntry("_Decryption Instructions.txt");
        // The text is encoded with the platform default charset.
        zipFile.addZipEntry(zipEntry, new ByteArrayInputStream(decryptionInstructions.getBytes()));
      }

      // An odd count of trailing arguments makes fileArgs[f+1] throw on the last source path.
      for (int f=0; f<fileArgs.length; f=f+2)
      {
        System.out.println("Adding: " + fileArgs[f]);
        is = new BufferedInputStream(new FileInputStream(fileArgs[f]));
        
		ZipEntry zipEntry = null;
        // For example, strength 192 with a password falls to the else branch and stores a plain
        // deflated entry.
        if (password.length() > 0 && (encryptionStrength == 128 || encryptionStrength == 256))
        {
          zipEntry = new EncryptedDeflatedZipEntry(fileArgs[f+1], encryptionStrength, password);
        }
        else
        {
          zipEntry = new DeflatedZipEntry(fileArgs[f+1]);
        }

        zipFile.addZipEntry(zipEntry, is);
        is.close();
      }
    }
    catch (Throwable t)
    {
      // The partly written archive is removed when the JVM exits, and the original error still
      // propagates.
      outFile.deleteOnExit();
      t.printStackTrace();
      throw t;
    }
    finally
    {
      if (zipFile != null)
      {
        try
        {
          zipFile.close();
        }
        catch (IOException ioex)
        {
          outFile.deleteOnExit();
          throw ioex;
        }
      }

      if (is != null)
      {
        try
        {
          // Closing again after the loop's own close is harmless; any close error here is ignored.
          is.close();
        }
        catch (IOException ioex)
        {
        }
      }
    }
  }
}
