/*
 * Checks CryptoUtils under the plain JUnit runner, with files in a TemporaryFolder created anew
 * for each test. A random 10,000-byte clip encrypted and then decrypted with CryptoKey.key() must
 * come back unchanged. Decrypting a file that was never encrypted must end in a CryptoException.
 */
package com.example.livewallpaper.crypto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Random;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CryptoUtilsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void encryptedClipDecryptsByteForByte() throws Exception {
        byte[] clip = new byte[10_000];
        // Seed 7 gives the same bytes on each run.
        new Random(7).nextBytes(clip);
        File plain = tmp.newFile("clip.mp4");
        Files.write(plain.toPath(), clip);
        File encrypted = tmp.newFile("clip.enc");
        File decrypted = tmp.newFile("clip.out.mp4");

        CryptoUtils.encrypt(CryptoKey.key(), plain, encrypted);
        // blockingAwait rethrows a decrypt error, failing the test.
        CryptoUtils.decryptCompletable(CryptoKey.key(), encrypted, decrypted).blockingAwait();

        assertArrayEquals(clip, Files.readAllBytes(decrypted.toPath()));
    }

    @Test
    public void fileThatIsNotCipherTextFails() throws Exception {
        File bogus = tmp.newFile("bogus.enc");
        Files.write(bogus.toPath(), "not cipher text".getBytes());
        // A Completable's blockingGet returns the error rather than throwing, and null on success,
        // so a successful decrypt fails the instanceof check.
        Throwable error = CryptoUtils.decryptCompletable(CryptoKey.key(), bogus, tmp.newFile("out")).blockingGet();
        assertTrue(error instanceof CryptoException);
    }
}
