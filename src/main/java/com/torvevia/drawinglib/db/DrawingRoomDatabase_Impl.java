package com.torvevia.drawinglib.db;

import androidx.room.h_2;
import androidx.room.m;
import androidx.room.u.e_2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DrawingRoomDatabase_Impl extends DrawingRoomDatabase {
   private volatile DrawingDao _drawingDao;

   @Override
   protected h_2 e() {
      final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
      final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
      // drawings_table is the only table listed; there are no shadow tables or views.
      return new h_2(this, _shadowTablesMap, _viewTables, "drawings_table");
   }

   @Override
   protected c.p.a.c_2 f(androidx.room.c_2 configuration) {
      final m _openCallback = new m(configuration, new m.a(1) {
         @Override
         public void a(c.p.a.b_2 _db) {
            // The identity hash stored in room_master_table must equal the first hash string
            // passed below; change both together with the schema or they stop matching.
            _db.execSQL("CREATE TABLE IF NOT EXISTS `drawings_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `relativePath` TEXT NOT NULL)");
            _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2f4d7575867e8d97bf4510516e6b93b1')");
         }

         @Override
         public void b(c.p.a.b_2 _db) {
            // Drops the table first, then runs every callback in h; h may be null, and then no
            // callbacks run.
            _db.execSQL("DROP TABLE IF EXISTS `drawings_table`");
            if (DrawingRoomDatabase_Impl.this.h != null) {
              for (int _i = 0, _size = DrawingRoomDatabase_Impl.this.h.size(); _i < _size; _i++) {
                DrawingRoomDatabase_Impl.this.h.get(_i).b(_db);
              }
            }
         }

         @Override
         protected void c(c.p.a.b_2 _db) {
            if (DrawingRoomDatabase_Impl.this.h != null) {
              for (int _i = 0, _size = DrawingRoomDatabase_Impl.this.h.size(); _i < _size; _i++) {
                DrawingRoomDatabase_Impl.this.h.get(_i).a(_db);
              }
            }
         }

         @Override
         public void d(c.p.a.b_2 _db) {
            DrawingRoomDatabase_Impl.this.a_4 = _db;
            DrawingRoomDatabase_Impl.this.p(_db);
            if (DrawingRoomDatabase_Impl.this.h != null) {
              for (int _i = 0, _size = DrawingRoomDatabase_Impl.this.h.size(); _i < _size; _i++) {
                DrawingRoomDatabase_Impl.this.h.get(_i).c(_db);
              }
            }
         }

         @Override
         public void e(c.p.a.b_2 _db) {
         }

         @Override
         public void f(c.p.a.b_2 _db) {
            androidx.room.u.c_2.a(_db);
         }

         @Override
         protected m.b_2 g(c.p.a.b_2 _db) {
            // Expected layout: id INTEGER, not null, primary key position 1; relativePath TEXT,
            // not null; no foreign keys or indices. It must match the CREATE TABLE above.
            final HashMap<String, e_2.a> _columnsDrawings = new HashMap<String, e_2.a>(2);
            _columnsDrawings.put("id", new e_2.a("id", "INTEGER", true, 1, null, 1));
            _columnsDrawings.put("relativePath", new e_2.a("relativePath", "TEXT", true, 0, null, 1));
            final HashSet<e_2.b_2> _foreignKeysDrawings = new HashSet<e_2.b_2>(0);
            final HashSet<e_2.d_2> _indicesDrawings = new HashSet<e_2.d_2>(0);
            final e_2 _infoDrawings = new e_2("drawings_table", _columnsDrawings, _foreignKeysDrawings, _indicesDrawings);
            final e_2 _existingDrawings = e_2.a(_db, "drawings_table");
            // Any difference from the table on disk returns a failed result carrying both layouts,
            // so the mismatch can be read from the message.
            if (! _infoDrawings.equals(_existingDrawings)) {
              return new m.b_2(false, "drawings_table(com.torvevia.drawinglib.db.Drawing).\n"
                      + " Expected:\n" + _infoDrawings + "\n"
                      + " Found:\n" + _existingDrawings);
            }
            return new m.b_2(true, null);
         }
      }, "2f4d7575867e8d97bf4510516e6b93b1", "0a5b89f09586a3d451e5433eb66f8cdb");
      final c.p.a.c_2.b_2.a _sqliteConfigBuilder = c.p.a.c_2.b_2.a(configuration.b);
      _sqliteConfigBuilder.c(configuration.c);
      _sqliteConfigBuilder.b(_openCallback);
      final c.p.a.c_2.b_2 _sqliteConfig = _sqliteConfigBuilder.a();
      final c.p.a.c_2 _helper = configuration.a.a(_sqliteConfig);
      return _helper;
   }

   @Override
   public DrawingDao drawingDao() {
      // Double-checked with the volatile field, so concurrent callers all get the same
      // DrawingDao_Impl for this database.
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
