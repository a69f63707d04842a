/*
 * Backs UserDao with hand-bound SQLite statements on one RoomDatabase. insertUser writes a whole
 * row through a reusable insertion adapter. updateNickName rewrites one column through a shared
 * prepared statement. getUserFlow emits the row for an account and emits again whenever the table
 * changes. Both writes suspend the caller through CoroutinesRoom.execute and run in their own
 * transactions, and every read maps cursor columns to a UserEntity by name in one converter.
 */
package com.braradex.core.data.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.braradex.core.data.database.model.UserEntity;

import java.lang.Class;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Reads and writes the braradex_user table: the signed-in user's profile, one row per user_id,
 * looked up by account name.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDao_Impl implements UserDao {
    private final RoomDatabase __db;


    private final EntityInsertionAdapter<UserEntity> __insertionAdapterOfUserEntity;

    private final SharedSQLiteStatement __preparedStmtOfUpdateNickName;

    public UserDao_Impl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        // Built once and reused for every insert; the placeholder positions in createQuery are the
        // indexes bind fills, in the same column order.
        this.__insertionAdapterOfUserEntity = new EntityInsertionAdapter<UserEntity>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // With OR ABORT, a row that breaks a constraint makes the insert throw, and
                // insertUser then ends its transaction without marking it successful, so nothing
                // is kept.
                return "INSERT OR ABORT INTO `braradex_user` (`user_id`,`user_account`,`user_nickname`,`avatar`,`extra`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                    @NonNull final UserEntity entity) {
                statement.bindLong(1, entity.getUserId());
                statement.bindString(2, entity.getAccountName());
                statement.bindString(3, entity.getNickName());
                // Avatar and extra are the only fields checked for null; the other three are bound
                // as they come.
                if (entity.getIcon() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getIcon());
                }
                if (entity.getExtra() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getExtra());
                }
            }
        };
        // One compiled UPDATE shared across calls; each call acquires it, binds both arguments and
        // releases it again.
        this.__preparedStmtOfUpdateNickName = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                final String _query = "UPDATE braradex_user SET user_nickname = ? WHERE user_account = ?";
                return _query;
            }
        };
    }

    @Override
    public Object insertUser(final UserEntity user, final Continuation<? super Long> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
            @Override
            @NonNull
            public Long call() throws Exception {
                __db.beginTransaction();
                try {
                    // insertAndReturnId yields the new row's rowid; the transaction commits only
                    // after setTransactionSuccessful has run, so an insert that throws returns
                    // nothing and is undone.
                    final Long _result = __insertionAdapterOfUserEntity.insertAndReturnId(user);
                    __db.setTransactionSuccessful();
                    return _result;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }
    @Override
    public Object updateNickName(final String accountName, final String nickName,
            final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateNickName.acquire();
                int _argIndex = 1;
                if (nickName == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, nickName);
                }
                _argIndex = 2;
                // A null account binds NULL, and user_account = NULL matches no row in SQL, so the
                // update then changes nothing.
                if (accountName == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, accountName);
                }
                __db.beginTransaction();
                try {
                    // The affected-row count is dropped: an account with no row updates nothing
                    // and raises no error.
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    // Released in finally so the shared statement is handed back even when the
                    // update throws.
                    __preparedStmtOfUpdateNickName.release(_stmt);
                }
            }
        }, $completion);
    }
    @Override
    public Flow<UserEntity> getUserFlow(final String accountName) {
        final String _sql = "SELECT * FROM braradex_user WHERE user_account = ?";
        // Bound once here; the same bound query is rerun every time the Flow re-queries.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (accountName == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, accountName);
        }
        // Room reruns the callable whenever braradex_user is invalidated, so an updateNickName
        // call makes the Flow emit the changed row; false means the read is not wrapped in a
        // transaction.
        return CoroutinesRoom.createFlow(__db, false, new String[] {"braradex_user"}, new Callable<UserEntity>() {
            @Override
            @Nullable
            public UserEntity call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final UserEntity _result;
                    // Only the first matching row is read; no match emits null rather than ending
                    // the Flow.
                    if (_cursor.moveToFirst()) {
                        _result = __entityCursorConverter_comBraradexCoreDataDatabaseModelUserEntity(_cursor);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The pooled query is released only when this callable is garbage collected, since the
            // Flow may rerun it at any time until then.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        // Empty because no column needs a type converter: every field is an integer or a string.
        return Collections.emptyList();
    }

    @NonNull
    private UserEntity __entityCursorConverter_comBraradexCoreDataDatabaseModelUserEntity(@NonNull final Cursor cursor) {
        final UserEntity _entity;
        // Columns are found by name, so the order SELECT * returns them in does not matter; a
        // missing column throws.
        final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(cursor, "user_id");
        final int _cursorIndexOfAccountName = CursorUtil.getColumnIndexOrThrow(cursor, "user_account");
        final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(cursor, "user_nickname");
        final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(cursor, "avatar");
        final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(cursor, "extra");
        final int _tmpUserId;
        _tmpUserId = cursor.getInt(_cursorIndexOfUserId);
        final String _tmpAccountName;
        _tmpAccountName = cursor.getString(_cursorIndexOfAccountName);
        final String _tmpNickName;
        _tmpNickName = cursor.getString(_cursorIndexOfNickName);
        final String _tmpIcon;
        if (cursor.isNull(_cursorIndexOfIcon)) {
            _tmpIcon = null;
        } else {
            _tmpIcon = cursor.getString(_cursorIndexOfIcon);
        }
        final String _tmpExtra;
        if (cursor.isNull(_cursorIndexOfExtra)) {
            _tmpExtra = null;
        } else {
            _tmpExtra = cursor.getString(_cursorIndexOfExtra);
        }
        _entity = new UserEntity(_tmpUserId,_tmpAccountName,_tmpNickName,_tmpIcon,_tmpExtra);
        return _entity;
    }
}
