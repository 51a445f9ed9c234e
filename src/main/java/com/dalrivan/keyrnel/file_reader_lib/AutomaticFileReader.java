package com.dalrivan.keyrnel.file_reader_lib;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.security.InvalidKeyException;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.spec.SecretKeySpec;

/**
 * Automatic management and access to the application internal private storage.
 * This tool is useful to manage file storage, for reading and writing. It
 * supports encryption.
 * 
 * For use, it needs to be initiated with a context, a file name and
 * optionally Cipher and SecretKeySpec to use encryption.
 */
public class AutomaticFileReader {

	/**
	 * Stores one Serializable object in a file in the app's private storage, optionally passing it
	 * through a cipher. A ReadWriteLock serialises reads and writes made through this instance.
	 */
	private final String TAG = "AUTOMATIC_READER";

	/** Encrypting tool */
	private Cipher mCipher;

	/** Encryption key */
	private SecretKeySpec mSecretKeySpec;

	/** Context needed to access the application private storage */
	private Context context;

	/** Name of the file to read or write */
	private String mFileName;

	/** File manager to access the system */
	private File mFile;

	/** Object to protect multiplex checking writing and reading */
	private ReadWriteLock mLocker;


    /**
     * Initializes the reader to access a file
     *
     * @param context real instance of the application
     * @param fileName name for the file to write or to access
     * @param cipher optional. Class to encrypt and decrypt content
     * @param secretKeySpec optional. Key for the encryption
     */
	public AutomaticFileReader(Context context, String fileName, Cipher cipher, SecretKeySpec secretKeySpec) {

		this.context = context;
		mFileName = fileName;
		mCipher = cipher;
		mSecretKeySpec = secretKeySpec;
		mFile = new File(this.context.getFilesDir(), mFileName);
		mLocker = new ReadWriteLock();

		// The existing file is read once at construction only to check it. If the read throws
		// IOException, createNewFile is called, which returns false for a file that already exists
		// and leaves its content in place.
		if (mFile.exists()) {
			Log.i(TAG, "File already exist");
			try {
				readObject();
			} catch (IOException e) {
                // if the file contains nothing we initialize it correctly
				Log.e(TAG, "The file is empty or corrupted. Creating a new one");
				try {
					mFile.createNewFile();
				} catch (IOException ex) {
					ex.printStackTrace();
				}
			}
		} else {
			Log.i(TAG, "File does not exist, create one");
			try {
				mFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
				Log.e(TAG, "Cannot create new File");
			}
		}
	}

    /**
     * Reads the field inside the file and returns the object previously write within
     *
     * @return previously write object inside the file
     * @throws IOException
     */
	public Serializable readObject() throws IOException {
		Serializable result = null;
		// Release happens in finally, so a failed read never leaves the read lock held.
		mLocker.lockRead();
		try {
			if (mCipher == null) {
				result = readObjectWithoutCipher();
			} else {
				result = readObjectWithCipher(mCipher);
			}
		} finally {
			mLocker.unlockRead();
		}
		return result;
	}

	/**
     * Reads the field inside the file and returns the object previously write within.
     * This method is called only if the file writer was initialized with an encryption key.
     *
	 * @param cipher instance to decrypt the written data
	 * @return previously write object inside the file
	 * @throws IOException
	 */
	private synchronized Serializable readObjectWithCipher(Cipher cipher) throws IOException {
		try {
			// The shared Cipher is re-initialised for decryption on every read, because writes
			// leave it in encrypt mode. Reads that share the read lock take turns with it here.
			mCipher.init(Cipher.DECRYPT_MODE, mSecretKeySpec);
		} catch (InvalidKeyException e) {
			throw new IOException(e);
		}

		Serializable result = null;
		FileInputStream fis = context.openFileInput(mFileName);
		try {
			CipherInputStream cis = new CipherInputStream(fis, cipher);
			ObjectInputStream in = new ObjectInputStream(cis);
			try {
				// An unknown class gives a null result instead of an exception.
				result = (Serializable) in.readObject();
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
			in.close();
			cis.close();
		} finally {
			fis.close();
		}
		return result;
	}

	/**
     * Reads the field inside the file and returns the object previously write within.
     * This method is called only if the file writer was initialized without any encryption key.
     *
	 * @return previously write object inside the file
	 * @throws IOException
	 */
	private Serializable readObjectWithoutCipher() throws IOException {
		Serializable result = null;
		FileInputStream fis = context.openFileInput(mFileName);
		try {
			ObjectInputStream in = new ObjectInputStream(fis);
			try {
				result = (Serializable) in.readObject();
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
			in.close();
		} finally {
			fis.close();
		}
		return result;
	}

	/**
	 * Stores the given object inside the associated filed.
     * If the reader was initialized with an encryption key, the object will be encrypted during the process.
	 * 
	 * @param object the object which is going te be written into the file
	 * @throws IOException
	 */
	public void writeObject(Serializable object) throws IOException {
		// The exclusive write lock keeps a read from seeing a file that is only partly written.
		mLocker.lockWrite();
		try {
			if (mCipher == null) {
				writeObjectWithoutCipher(object);
			} else {
				writeObjectWithCipher(object, mCipher);
			}
		} finally {
			mLocker.unlockWrite();
		}
	}

	/**
	 * Stores the given object inside the associated filed.
     * The object will be encrypted during the process.
	 *
	 * @param object the object which is going te be written into the file
	 * @throws IOException
	 */
	private void writeObjectWithCipher(Serializable object, Cipher cipher) throws IOException {
		try {
			mCipher.init(Cipher.ENCRYPT_MODE, mSecretKeySpec);
			// MODE_PRIVATE truncates the file, so each write replaces the previously stored
			// object.
			FileOutputStream fos = context.openFileOutput(mFileName, Context.MODE_PRIVATE);
			try {
				CipherOutputStream cos = new CipherOutputStream(fos, cipher);
				ObjectOutputStream out = new ObjectOutputStream(cos);
				out.writeObject(object);
				// Closing the object stream also closes the cipher stream, which flushes the final
				// cipher block. Without this close the encrypted file would be incomplete.
				out.close();
			} finally {
				fos.close();
			}
			Log.i(TAG, "Writing done");
		} catch (InvalidKeyException e) {
			throw new IOException(e);
		}
	}

	/**
     * Stores the given object inside the associated filed.
     * The object will not be encrypted during the process.
     *
	 * @param object the object which is going te be written into the file
	 * @throws IOException
	 */
	private void writeObjectWithoutCipher(Serializable object) throws IOException {
		FileOutputStream fos = context.openFileOutput(mFileName, Context.MODE_PRIVATE);
		try {
			ObjectOutputStream out = new ObjectOutputStream(fos);
			out.writeObject(object);
			out.close();
		} finally {
			fos.close();
		}
	}
}
