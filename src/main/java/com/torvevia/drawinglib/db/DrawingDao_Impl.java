package com.torvevia.drawinglib.db;

import android.database.Cursor;

import androidx.room.k;
import androidx.room.n;
import androidx.room.q;

import c.p.a.f_2;

import g.v;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class DrawingDao_Impl implements DrawingDao {
   private final k database;
   private final androidx.room.d_2<Drawing> insertionAdapterOfDrawing;

   public DrawingDao_Impl(k database) {
      this.database = database;
      this.insertionAdapterOfDrawing = new androidx.room.d_2<Drawing>(database) {
         public String d() {
            // nullif(?, 0) binds id 0 as NULL so AUTOINCREMENT assigns a key. Any other id is
            // inserted as given, and a duplicate aborts the insert.
            return "INSERT OR ABORT INTO `drawings_table` (`id`,`relativePath`) VALUES (nullif(?, 0),?)";
         }

         public void g(f_2 statement, Drawing value) {
            statement.bindLong(1, value.getId());
            if (value.getRelativePath() == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, value.getRelativePath());
            }

         }
      };
      // The delete statement is created but never kept or used.
      new q(database) {
         public String d() {
            return "DELETE FROM drawings_table";
         }
      };
   }

   public Object insert(Drawing newEntity, g.z.d_2<? super v> uCont) {
      return androidx.room.a.b(this.database, true, new Callable<v>() {
         public v call() throws Exception {
            // u runs only when the insert returns normally, while g in finally runs even when the
            // insert throws.
            DrawingDao_Impl.this.database.c();

            v result;
            try {
               DrawingDao_Impl.this.insertionAdapterOfDrawing.h(newEntity);
               DrawingDao_Impl.this.database.u();
               result = v.a;
            } finally {
               DrawingDao_Impl.this.database.g();
            }

            return result;
         }
      }, uCont);
   }

   public kotlinx.coroutines.t2.a<List<Drawing>> getDrawings() {
      // Plain string order, descending: "b/2" comes before "a/10".
      final n _statement = n.f("SELECT * from drawings_table ORDER BY relativePath DESC", 0);
      return androidx.room.a.a(this.database, false, new String[]{"drawings_table"}, new Callable<List<Drawing>>() {
         public List<Drawing> call() throws Exception {
            Cursor _cursor = androidx.room.u.c_2.b(DrawingDao_Impl.this.database, _statement, false, null);

            List<Drawing> drawings;
            try {
               // Columns are found by name, so the column order of SELECT * does not matter.
               int _cursorIndexOfId = androidx.room.u.b_2.b(_cursor, "id");
               int _cursorIndexOfRelativePath = androidx.room.u.b_2.b(_cursor, "relativePath");
               // Sized to the row count; an empty table gives an empty list, never null.
               ArrayList<Drawing> _result = new ArrayList<>(_cursor.getCount());

               while(_cursor.moveToNext()) {
                  String _tmpRelativePath = _cursor.getString(_cursorIndexOfRelativePath);
                  Drawing _item = new Drawing(_tmpRelativePath);
                  _item.setId(_cursor.getInt(_cursorIndexOfId));
                  _result.add(_item);
               }

               drawings = _result;
            } finally {
               // The cursor is closed even if building a row throws.
               _cursor.close();
            }

            return drawings;
         }

         protected void finalize() {
            _statement.n();
         }
      });
   }
}
