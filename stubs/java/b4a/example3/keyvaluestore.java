// Stand-in for the KeyValueStore library: serialized values under string keys in one SQLite table.
package b4a.example3;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import anywheresoftware.b4a.BA;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class keyvaluestore {
	private SQLiteDatabase db;

	public String _initialize(BA ba, String dir, String fileName) {
		db = SQLiteDatabase.openOrCreateDatabase(new java.io.File(dir, fileName), null);
		db.execSQL("CREATE TABLE IF NOT EXISTS main(key TEXT PRIMARY KEY, value BLOB)");
		return "";
	}

	public String _put(String key, Object value) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ObjectOutputStream out = new ObjectOutputStream(bytes);
		// Values are stored with Java serialization, so each one must be Serializable, whereas the
		// library stores values in its own B4XSerializator format.
		out.writeObject(value);
		out.close();
		ContentValues row = new ContentValues();
		row.put("key", key);
		row.put("value", bytes.toByteArray());
		db.insertWithOnConflict("main", null, row, SQLiteDatabase.CONFLICT_REPLACE);
		return "";
	}

	public Object _get(String key) throws Exception {
		Cursor c = db.rawQuery("SELECT value FROM main WHERE key = ?", new String[] {key});
		try {
			if (!c.moveToFirst())
				return null;
			return new ObjectInputStream(new ByteArrayInputStream(c.getBlob(0))).readObject();
		} finally {
			c.close();
		}
	}

	public boolean _containskey(String key) throws Exception {
		// A key that was stored with a null value reads as absent here, whereas the library checks
		// whether a row with that key exists.
		return _get(key) != null;
	}
}
