// Stand-in for MMKV (com.tencent:mmkv), whose native library (Android-only .so files) can't load on the host JVM:
// the same key-value store in plain Java. Each MMKV id keeps its values in memory and in one file under
// <files dir>/mmkv, so that what the app stores (the account's token among them) survives a restart as with MMKV.
// Values are kept as bytes the way MMKV keeps them; a Parcelable is stored as its marshalled Parcel.
package com.tencent.mmkv;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class MMKV {
    private static String rootDir;
    private static final Map<String, Map<String, byte[]>> stores = new HashMap<>();

    private final String mmapID;

    private MMKV(String mmapID) { this.mmapID = mmapID; }

    /** Sets the folder of the stores (<files dir>/mmkv) and returns it; a new folder drops the stores read before. */
    public static synchronized String initialize(Context context) {
        String dir = new File(context.getFilesDir(), "mmkv").getAbsolutePath();
        if (!dir.equals(rootDir)) stores.clear();
        rootDir = dir;
        return dir;
    }

    public static synchronized MMKV mmkvWithID(String mmapID) {
        if (rootDir == null) throw new IllegalStateException("You should Call MMKV.initialize() first.");
        return new MMKV(mmapID);
    }

    public boolean encode(String key, boolean value) { return put(key, new byte[]{(byte) (value ? 1 : 0)}); }

    public boolean encode(String key, int value) { return put(key, ByteBuffer.allocate(4).putInt(value).array()); }

    public boolean encode(String key, String value) {
        return value == null ? removeValueForKey(key) : put(key, value.getBytes(StandardCharsets.UTF_8));
    }

    public boolean encode(String key, Parcelable value) {
        if (value == null) return removeValueForKey(key);
        Parcel parcel = Parcel.obtain();
        try {
            value.writeToParcel(parcel, 0);
            return put(key, parcel.marshall());
        } finally {
            parcel.recycle();
        }
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        byte[] b = get(key);
        return b == null || b.length != 1 ? defaultValue : b[0] != 0;
    }

    public int decodeInt(String key, int defaultValue) {
        byte[] b = get(key);
        return b == null || b.length != 4 ? defaultValue : ByteBuffer.wrap(b).getInt();
    }

    public String decodeString(String key, String defaultValue) {
        byte[] b = get(key);
        return b == null ? defaultValue : new String(b, StandardCharsets.UTF_8);
    }

    @SuppressWarnings("unchecked")
    public <T extends Parcelable> T decodeParcelable(String key, Class<T> tClass, T defaultValue) {
        byte[] b = get(key);
        if (b == null) return defaultValue;
        Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(b, 0, b.length);
            parcel.setDataPosition(0);
            Parcelable.Creator<T> creator = (Parcelable.Creator<T>) tClass.getField("CREATOR").get(null);
            return creator.createFromParcel(parcel);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return defaultValue;
        } finally {
            parcel.recycle();
        }
    }

    public boolean containsKey(String key) { return get(key) != null; }

    /**
     * Returns true whether or not the key was present, unlike MMKV, whose removeValueForKey
     * returns nothing.
     */
    public boolean removeValueForKey(String key) {
        synchronized (MMKV.class) {
            Map<String, byte[]> store = store();
            if (store.remove(key) != null) save(store);
            return true;
        }
    }

    private byte[] get(String key) {
        synchronized (MMKV.class) {
            return store().get(key);
        }
    }

    private boolean put(String key, byte[] value) {
        synchronized (MMKV.class) {
            Map<String, byte[]> store = store();
            store.put(key, value);
            return save(store);
        }
    }

    private File file() { return new File(rootDir, mmapID); }

    /** This id's values, read from its file on first use. */
    private Map<String, byte[]> store() {
        if (rootDir == null) throw new IllegalStateException("You should Call MMKV.initialize() first.");
        Map<String, byte[]> store = stores.get(mmapID);
        if (store == null) {
            store = new LinkedHashMap<>();
            File f = file();
            if (f.exists()) {
                try (DataInputStream in = new DataInputStream(new FileInputStream(f))) {
                    for (int n = in.readInt(); n > 0; n--) {
                        String key = in.readUTF();
                        byte[] value = new byte[in.readInt()];
                        in.readFully(value);
                        store.put(key, value);
                    }
                } catch (IOException e) {
                    store.clear();
                }
            }
            stores.put(mmapID, store);
        }
        return store;
    }

    /** Writes the id's file whole: to a temporary file first, then renamed over the old one. */
    private boolean save(Map<String, byte[]> store) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            out.writeInt(store.size());
            for (Map.Entry<String, byte[]> e : store.entrySet()) {
                out.writeUTF(e.getKey());
                out.writeInt(e.getValue().length);
                out.write(e.getValue());
            }
            File f = file(), tmp = new File(rootDir, mmapID + ".tmp");
            f.getParentFile().mkdirs();
            try (FileOutputStream fos = new FileOutputStream(tmp)) {
                fos.write(bytes.toByteArray());
            }
            return tmp.renameTo(f);
        } catch (IOException e) {
            return false;
        }
    }
}
