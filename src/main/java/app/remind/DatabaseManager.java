package app.remind;

import android.content.Context;
import android.util.Log;

import com.xz.todo.R;

import java.io.File;
import java.io.InputStreamReader;

import kotlin.io.TextStreamsKt;

import net.sqlcipher.database.SQLiteDatabase;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 数据库管理：打开应用的加密数据库，缺少的表按 res/raw/schema.sql 建立
 */
public final class DatabaseManager {
    @NotNull
    private static final String TAG = "DatabaseManager";
    @NotNull
    private static final String DATABASE_NAME = "todo.db";
    @NotNull
    private static final String DATABASE_KEY = "xz_todo";
    @NotNull
    private static final DatabaseManager instance = new DatabaseManager();
    @NotNull
    public static final DatabaseManager.Companion Companion = new DatabaseManager.Companion();

    public static final class Companion {
        private Companion() {
        }

        @NotNull
        public final DatabaseManager getInstance() {
            return DatabaseManager.instance;
        }
    }

    /**
     * Returns null when the database cannot be opened; every open is paired with closeDatabase.
     */
    @Nullable
    public final SQLiteDatabase openDatabase(@NotNull Context context) {
        try {
            File file = context.getDatabasePath(DATABASE_NAME);
            file.getParentFile().mkdirs();
            SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, DATABASE_KEY);
            String schema;
            try (InputStreamReader reader = new InputStreamReader(context.getResources().openRawResource(R.raw.schema), "UTF-8")) {
                schema = TextStreamsKt.readText(reader);
            }
            for (String sql : schema.split(";")) {
                if (!sql.trim().isEmpty()) {
                    db.execSQL(sql);
                }
            }
            return db;
        } catch (Exception e) {
            Log.e(TAG, "打开数据库失败", e);
            return null;
        }
    }

    public final void closeDatabase(@Nullable SQLiteDatabase db) {
        if (db != null) {
            db.close();
        }
    }
}
