/*
 * Implements the drawing store over the Room database passed to the constructor. insert writes one
 * row to drawings_table through an insertion adapter, inside a transaction run by Room's coroutine
 * support. getDrawings returns a flow that reads the whole table sorted by descending relativePath
 * and maps each row to a Drawing.
 */
package com.torvevia.drawinglib.db;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class DrawingDao_Impl implements DrawingDao {
   private final RoomDatabase database;
   private final EntityInsertionAdapter<Drawing> insertionAdapterOfDrawing;

   public DrawingDao_Impl(RoomDatabase database) {
      this.database = database;
      this.insertionAdapterOfDrawing = new EntityInsertionAdapter<Drawing>(database) {
         public String createQuery() {
            // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns the next autoincrement
            // key; a Drawing with id 0 gets a fresh key, while one with id 5 is written as 5 and,
            // under OR ABORT, fails if 5 already exists.
            return "INSERT OR ABORT INTO `drawings_table` (`id`,`relativePath`) VALUES (nullif(?, 0),?)";
         }

         public void bind(SupportSQLiteStatement statement, Drawing value) {
            statement.bindLong(1, value.getId());
            if (value.getRelativePath() == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, value.getRelativePath());
            }

         }
      };
      // The delete statement is created but never kept or used.
      new SharedSQLiteStatement(database) {
         public String createQuery() {
            return "DELETE FROM drawings_table";
         }
      };
   }

   public Object insert(Drawing newEntity, kotlin.coroutines.Continuation<? super Unit> uCont) {
      // Suspends the caller until the block has run on Room's executor; true marks the block as
      // transactional.
      return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
         public Unit call() throws Exception {
            // setTransactionSuccessful runs only when the insert returns normally, while endTransaction in finally runs even when the
            // insert throws.
            DrawingDao_Impl.this.database.beginTransaction();

            Unit result;
            try {
               DrawingDao_Impl.this.insertionAdapterOfDrawing.insert(newEntity);
               DrawingDao_Impl.this.database.setTransactionSuccessful();
               result = Unit.INSTANCE;
            } finally {
               DrawingDao_Impl.this.database.endTransaction();
            }

            return result;
         }
      }, uCont);
   }

   public kotlinx.coroutines.flow.Flow<List<Drawing>> getDrawings() {
      // The query has no parameters (count 0) and is acquired once per flow; the callable's
      // finalize returns it to Room.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * from drawings_table ORDER BY relativePath DESC", 0);
      // Room re-runs the callable and emits a new list each time drawings_table is reported
      // changed, for example after insert; false means the read gets no transaction.
      return CoroutinesRoom.createFlow(this.database, false, new String[]{"drawings_table"}, new Callable<List<Drawing>>() {
         public List<Drawing> call() throws Exception {
            Cursor _cursor = DBUtil.query(DrawingDao_Impl.this.database, _statement, false, null);

            List<Drawing> drawings;
            try {
               int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
               int _cursorIndexOfRelativePath = CursorUtil.getColumnIndexOrThrow(_cursor, "relativePath");
               // Presized to the row count; an empty table yields an empty list, not null.
               ArrayList<Drawing> _result = new ArrayList<>(_cursor.getCount());

               while(_cursor.moveToNext()) {
                  // The constructor takes only the path, so the stored id is set on the new object
                  // afterwards.
                  String _tmpRelativePath = _cursor.getString(_cursorIndexOfRelativePath);
                  Drawing _item = new Drawing(_tmpRelativePath);
                  _item.setId(_cursor.getInt(_cursorIndexOfId));
                  _result.add(_item);
               }

               drawings = _result;
            } finally {
               _cursor.close();
            }

            return drawings;
         }

         protected void finalize() {
            _statement.release();
         }
      });
   }
}
