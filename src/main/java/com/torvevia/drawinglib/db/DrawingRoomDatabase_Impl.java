/*
 * Concrete Room database for drawings, supplying what RoomDatabase asks for: an invalidation
 * tracker on drawings_table, an open helper whose delegate creates, validates and drops the
 * version-1 schema and forwards lifecycle events to registered callbacks, a method that empties
 * the table, and a lazily built DAO. onOpen stores the opened database and starts the tracker,
 * which the DAO's flows use to re-run their query.
 */
package com.torvevia.drawinglib.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DrawingRoomDatabase_Impl extends DrawingRoomDatabase {
   private volatile DrawingDao _drawingDao;

   @Override
   protected InvalidationTracker createInvalidationTracker() {
      final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
      final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
      // No shadow tables or views; only drawings_table is tracked, so only writes to it trigger
      // re-queries in the DAO's flows.
      return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "drawings_table");
   }

   @Override
   protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
      // 1 is the schema version; createAllTables and the validation below must describe the same
      // table.
      final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
         @Override
         public void createAllTables(SupportSQLiteDatabase _db) {
            // id is the autoincrement key, which is why the DAO maps an id of 0 to NULL on insert;
            // relativePath may not be null.
            _db.execSQL("CREATE TABLE IF NOT EXISTS `drawings_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `relativePath` TEXT NOT NULL)");
            _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            // Records the schema's identity hash in room_master_table so later opens can compare
            // it with the one passed to RoomOpenHelper.
            _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2f4d7575867e8d97bf4510516e6b93b1')");
         }

         @Override
         public void dropAllTables(SupportSQLiteDatabase _db) {
            // Drops the table first, then runs every callback in mCallbacks; mCallbacks may be null, and then no
            // callbacks run.
            _db.execSQL("DROP TABLE IF EXISTS `drawings_table`");
            if (DrawingRoomDatabase_Impl.this.mCallbacks != null) {
              for (int _i = 0, _size = DrawingRoomDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                DrawingRoomDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
              }
            }
         }

         @Override
         protected void onCreate(SupportSQLiteDatabase _db) {
            if (DrawingRoomDatabase_Impl.this.mCallbacks != null) {
              for (int _i = 0, _size = DrawingRoomDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                DrawingRoomDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
              }
            }
         }

         @Override
         public void onOpen(SupportSQLiteDatabase _db) {
            // The database is stored and the invalidation tracker started before user callbacks
            // run, so those callbacks already see a tracked database.
            DrawingRoomDatabase_Impl.this.mDatabase = _db;
            DrawingRoomDatabase_Impl.this.internalInitInvalidationTracker(_db);
            if (DrawingRoomDatabase_Impl.this.mCallbacks != null) {
              for (int _i = 0, _size = DrawingRoomDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                DrawingRoomDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
              }
            }
         }

         @Override
         public void onPostMigrate(SupportSQLiteDatabase _db) {
         }

         @Override
         public void onPreMigrate(SupportSQLiteDatabase _db) {
            DBUtil.dropFtsSyncTriggers(_db);
         }

         @Override
         protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
            final HashMap<String, TableInfo.Column> _columnsDrawings = new HashMap<String, TableInfo.Column>(2);
            // Arguments are name, type, not-null, primary-key position (1 for id, 0 for
            // relativePath, meaning not part of the key), no default value, and created from the
            // entity.
            _columnsDrawings.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
            _columnsDrawings.put("relativePath", new TableInfo.Column("relativePath", "TEXT", true, 0, null, 1));
            final HashSet<TableInfo.ForeignKey> _foreignKeysDrawings = new HashSet<TableInfo.ForeignKey>(0);
            final HashSet<TableInfo.Index> _indicesDrawings = new HashSet<TableInfo.Index>(0);
            final TableInfo _infoDrawings = new TableInfo("drawings_table", _columnsDrawings, _foreignKeysDrawings, _indicesDrawings);
            // Reads the table as it exists on disk; any difference from the expected columns,
            // foreign keys or indices fails validation.
            final TableInfo _existingDrawings = TableInfo.read(_db, "drawings_table");
            if (! _infoDrawings.equals(_existingDrawings)) {
              return new RoomOpenHelper.ValidationResult(false, "drawings_table(com.torvevia.drawinglib.db.Drawing).\n"
                      + " Expected:\n" + _infoDrawings + "\n"
                      + " Found:\n" + _existingDrawings);
            }
            return new RoomOpenHelper.ValidationResult(true, null);
         }
      }, "2f4d7575867e8d97bf4510516e6b93b1", "0a5b89f09586a3d451e5433eb66f8cdb");
      final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
      _sqliteConfigBuilder.name(configuration.name);
      _sqliteConfigBuilder.callback(_openCallback);
      final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
      final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
      return _helper;
   }

   @Override
   public void clearAllTables() {
      // Throws when called on the main thread, since the delete, checkpoint and vacuum below
      // block.
      super.assertNotMainThread();
      final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
      try {
         super.beginTransaction();
         _db.execSQL("DELETE FROM `drawings_table`");
         super.setTransactionSuccessful();
      } finally {
         super.endTransaction();
         // Once the transaction has ended, a full WAL checkpoint writes pending pages into the
         // main file; the returned cursor is closed at once.
         _db.query("PRAGMA wal_checkpoint(FULL)").close();
         if (!_db.inTransaction()) {
            // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction
            // is still open.
            _db.execSQL("VACUUM");
         }
      }
   }

   @Override
   public DrawingDao drawingDao() {
      // Fast path without locking; when null, the synchronized block checks again so two racing
      // threads create only one DAO.
      if (_drawingDao != null) {
         return _drawingDao;
      } else {
         synchronized(this) {
            if(_drawingDao == null) {
               _drawingDao = new DrawingDao_Impl(this);
            }
            return _drawingDao;
         }
      }
   }
}
