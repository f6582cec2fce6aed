/*
 * Adapts a single delegate object to several unrelated roles; each method casts delegate to the
 * type its role needs, so it only works on an instance built around a matching object. Roles
 * include copying a stream to a file, forwarding frame events to a video renderer, reporting load
 * results to an error handler, a fixed single-segment index, route removal and text splitting.
 * encryptPayload seals a string with a fresh AES-GCM key and wraps that key with an RSA pair that
 * loadKeyStore creates in the Android keystore on first use; decryptPayload reverses both steps.
 */
package unnamed;

import android.os.Handler;
import android.os.SystemClock;
import android.security.KeyPairGeneratorSpec;
import android.util.Base64;
import android.util.Log;
import android.util.SparseArray;
import android.view.Surface;

import com.turboflix.tv.UltraApp;

import j$.util.DesugarCollections;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.ConcurrentModificationException;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.security.auth.x500.X500Principal;

import okhttp3.Route;

import org.json.JSONException;
import org.json.JSONObject;

public final class SessionCrypto
implements FrameRenderListener,
SegmentIndex,
LoadCallback,
DataEncoder,
SplitStrategy {
    public final Object delegate;

    public SessionCrypto(int n) {
        // Mapping: 5 gives FlagSetBuilder(1), 7 a LinkedHashSet, 13 Cache(7), 15 a SparseArray, and anything
        // else LruCache(500).
        if (n != 5) {
            if (n != 7) {
                if (n != 13) {
                    if (n != 15) {
                        this.delegate = new LruCache(500L);
                    } else {
                        this.delegate = new SparseArray<>();
                    }
                } else {
                    this.delegate = new Cache(7);
                }
            } else {
                this.delegate = new LinkedHashSet<>();
            }
        } else {
            this.delegate = new FlagSetBuilder(1);
        }
    }

    public SessionCrypto(Object object) {
        this.delegate = object;
    }

    public SessionCrypto(WorkerThreadFactory threadFactory) {
        // Zero core threads, no upper limit and a SynchronousQueue mean each task is handed to an
        // idle thread or to a new one, never queued; a thread idle for 60 seconds ends.
        this.delegate = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS, new SynchronousQueue<Runnable>(), threadFactory);
    }

    public SessionCrypto(UUID uUID, int n, byte[] byArray) {
        this.delegate = uUID;
    }

    public final void applyFlag(int n, boolean bl) {
        // A true flag adds n to the builder; a false flag only checks the builder for null and
        // adds nothing.
        FlagSetBuilder pool = (FlagSetBuilder) this.delegate;
        if (bl) {
            pool.add(n);
            return;
        }
        pool.getClass();
    }

    @Override
    public final long timeOf(long l) {
        // The segment index answers as one segment: times and indices resolve to 0, counts are 1,
        // durationOf returns the total it is given, and locationOf returns the delegate for any
        // time.
        return 0L;
    }

    @Override
    public final long indexOf(long l, long l2) {
        return 0L;
    }

    @Override
    public final boolean encode(Object object, File file, EncodeOptions encodeOptions) {
        InputStream inputStream = (InputStream) object;
        BitmapPool bitmapPool = (BitmapPool) this.delegate;
        // A 64 KiB byte array is borrowed from the pool and always given back in finally, whether
        // the copy succeeds or fails.
        byte[] buffer = (byte[]) bitmapPool.get(65536, byte[].class);
        boolean bl = false;
        OutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
            while (true) {
                int n = inputStream.read(buffer);
                // read returns -1 only at end of stream; a count of 0 writes nothing and the loop
                // reads again.
                if (n == -1) {
                    break;
                }
                outputStream.write(buffer, 0, n);
            }
            outputStream.close();
            // true is set only after the stream closes without error, so a failing close also
            // yields false; the input stream is never closed here.
            bl = true;
        } catch (IOException iOException) {
            // Failure returns false instead of throwing, and the partly written file is left in
            // place.
            if (Log.isLoggable("StreamEncoder", Log.DEBUG)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", iOException);
            }
        } finally {
            if (outputStream != null) {
                try {
                    // A second close after a successful one does nothing for a file stream, and
                    // any error from it is ignored.
                    outputStream.close();
                } catch (IOException iOException) {}
            }
            bitmapPool.put(buffer);
        }
        return bl;
    }

    /**
     * synchronized guards the LinkedHashSet, which has no locking of its own. A null route
     * throws.
     */
    public final synchronized void removeRoute(Route route) {
        route.getClass();
        ((LinkedHashSet) this.delegate).remove(route);
    }

    @Override
    public final long durationOf(long l, long l2) {
        return l2;
    }

    @Override
    public final void onFirstFrameRendered() {
        VideoRenderer videoRenderer = (VideoRenderer) this.delegate;
        Surface surface = videoRenderer.outputSurface;
        if (surface != null) {
            // The timestamp is taken now, on this thread, and the event carrying it is posted to
            // the handler's thread; renderedFirstFrame is set even when no handler exists.
            EventHolder eventHolder = videoRenderer.eventHolder;
            Handler handler = eventHolder.handler;
            if (handler != null) {
                long l = SystemClock.elapsedRealtime();
                handler.post(new RenderedFrameEvent(eventHolder, surface, l));
            }
            videoRenderer.renderedFirstFrame = true;
        }
    }

    @Override
    public final void onLoadCanceled(Loadable loadable, long l, long l2, boolean bl) {
    }

    @Override
    public final void onFrameDropped() {
        VideoRenderer videoRenderer = (VideoRenderer) this.delegate;
        // Drops count only while an output surface exists; the call adds 0 to one counter and 1 to
        // the other.
        if (videoRenderer.outputSurface != null) {
            videoRenderer.updateDroppedCounters(0, 1);
        }
    }

    @Override
    public final long firstAvailableIndex(long l, long l2) {
        return 0L;
    }

    @Override
    public final long nextAvailableTime(long l, long l2) {
        return PlayerBuilder.TIME_UNSET;
    }

    @Override
    public final SegmentLocation locationOf(long l) {
        return (SegmentLocation) this.delegate;
    }

    @Override
    public final void onLoadCompleted(Loadable loadable, long l, long l2) {
        ErrorHandler errorHandler = (ErrorHandler) this.delegate;
        boolean ready;
        // The ready flag is read under ResourceLock.lock, and the lock is released before the
        // listener or complete is called.
        synchronized (ResourceLock.lock) {
            ready = ResourceLock.ready;
        }
        if (!ready) {
            // When not ready, the completed load is reported to the listener as an IOException
            // wrapping a ConcurrentModificationException instead of completing.
            IOException iOException = new IOException(new ConcurrentModificationException());
            errorHandler.listener.onError(iOException);
            return;
        }
        errorHandler.complete();
    }

    @Override
    public final boolean isExplicit() {
        return true;
    }

    @Override
    public final long firstIndex() {
        return 0L;
    }

    /**
     * Expects JSON with "key", "iv" and "data", each Base64 with flag NO_WRAP, as
     * encryptPayload writes.
     */
    public String decryptPayload(String string) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableKeyException, CertificateException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, JSONException {
        JSONObject object = new JSONObject(string);
        // The AES key is wrapped with the RSA key held in the Android keystore
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        // getKey returns the private key under the alias; if loadKeyStore had to create a new pair
        // here, RSA decryption of a key wrapped by an older pair fails.
        cipher.init(Cipher.DECRYPT_MODE, loadKeyStore().getKey("maxplay.session", null));
        Cipher cipher2 = Cipher.getInstance("AES/GCM/NoPadding");
        // The 128-bit GCM tag is checked in doFinal, so altered data or iv makes decryption throw
        // instead of returning wrong text.
        cipher2.init(Cipher.DECRYPT_MODE, new SecretKeySpec(cipher.doFinal(Base64.decode(object.getString("key"), Base64.NO_WRAP)), "AES"),
                new GCMParameterSpec(128, Base64.decode(object.getString("iv"), Base64.NO_WRAP)));
        // The plaintext is decoded as UTF-8, matching encryptPayload.
        return new String(cipher2.doFinal(Base64.decode(object.getString("data"), Base64.NO_WRAP)), "UTF-8");
    }

    public String encryptPayload(String string) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, CertificateException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, JSONException {
        byte[] byArray = new byte[32];
        byte[] byArray2 = new byte[12];
        SecureRandom secureRandom = new SecureRandom();
        // A 32-byte key gives AES-256 and a 12-byte nonce is the usual GCM size; both are new on
        // every call, so encrypting the same text twice gives different output.
        secureRandom.nextBytes(byArray);
        secureRandom.nextBytes(byArray2);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(byArray, "AES"), new GCMParameterSpec(128, byArray2));
        Cipher cipher2 = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        // Only the certificate's public key is needed to wrap the AES key, and a 2048-bit RSA key
        // with PKCS#1 padding fits the 32 key bytes.
        cipher2.init(Cipher.ENCRYPT_MODE, loadKeyStore().getCertificate("maxplay.session").getPublicKey());
        return new JSONObject().put("key", Base64.encodeToString(cipher2.doFinal(byArray), Base64.NO_WRAP))
                .put("iv", Base64.encodeToString(byArray2, Base64.NO_WRAP))
                .put("data", Base64.encodeToString(cipher.doFinal(string.getBytes("UTF-8")), Base64.NO_WRAP)).toString();
    }

    public List split(CharSequence charSequence) {
        // A null sequence throws here, before any splitting.
        charSequence.getClass();
        SessionCrypto strategy = (SessionCrypto) this.delegate;
        ItemSelector itemSelector = new ItemSelector(strategy, this, charSequence);
        ArrayList list = new ArrayList<>();
        while (itemSelector.hasNext()) {
            // Each piece the ItemSelector yields, driven by the delegate strategy and this
            // splitter, is added in order; the caller gets an unmodifiable list.
            list.add((String) itemSelector.next());
        }
        return DesugarCollections.unmodifiableList(list);
    }

    @Override
    public final long countOf(long l) {
        return 1L;
    }

    public KeyStore loadKeyStore() throws IOException, InvalidAlgorithmParameterException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, CertificateException {
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        // The Android keystore needs load(null) before use; it has no file or password.
        keyStore.load(null);
        // Create the RSA key pair on first use
        if (!keyStore.containsAlias("maxplay.session")) {
            Calendar start = Calendar.getInstance();
            Calendar end = Calendar.getInstance();
            // The certificate is valid for 30 years from now.
            end.add(Calendar.YEAR, 30);
            KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore");
            // The delegate must be the application object here, since the builder needs a Context;
            // the 2048-bit pair is self-signed with serial number 1, and generateKeyPair stores it
            // under the alias.
            keyPairGenerator.initialize(new KeyPairGeneratorSpec.Builder((UltraApp) this.delegate).setAlias("maxplay.session")
                    .setSubject(new X500Principal("CN=MaxPlay Ultra")).setSerialNumber(BigInteger.ONE)
                    .setStartDate(start.getTime()).setEndDate(end.getTime()).setKeySize(2048).build());
            keyPairGenerator.generateKeyPair();
        }
        return keyStore;
    }

    @Override
    public final long availableCount(long l, long l2) {
        return 1L;
    }

    @Override
    public final LoadAction onLoadError(Loadable loadable, long l, long l2, IOException iOException, int n) {
        ((ErrorHandler) this.delegate).listener.onError(iOException);
        // Every load error is passed to the listener and the load is never retried.
        return ReferenceCleaner.DONT_RETRY;
    }
}
