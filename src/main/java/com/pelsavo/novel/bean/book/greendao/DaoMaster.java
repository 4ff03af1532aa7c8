/*
 * Sets up and opens the book database for greenDAO. It creates or drops eight tables through each
 * DAO's static table methods, and it holds the schema version that the open helpers pass to the
 * platform. Its constructor records a config for each DAO class, and newSession turns those
 * configs into a DaoSession. The open helpers decide when tables are built: OpenHelper builds them
 * when the database is first created, and DevOpenHelper drops and rebuilds them when the version
 * changes.
 */
package com.pelsavo.novel.bean.book.greendao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;


import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * 主要的，进入GreenDAO的入口.
 * 它拥有数据库中的schema版本.
 * 它也可以创建 {@link DaoSession} 对象
 */
public class DaoMaster extends AbstractDaoMaster
{
    /**
     *通过调用静态方法@link #createAllTables(Database，boolean)创建所有表 ，在onCreate中{@link SQLiteOpenHelper}.
     */
    public static void createAllTables(Database db, boolean ifNotExists)
    {
        // A new entity table has to be added here, in dropAllTables and in the constructor's
        // registration list, or it will be missing after a create or an upgrade.
        com.pelsavo.novel.bean.book.greendao.BookChapterBeanDao.createTable(db, ifNotExists);
        com.pelsavo.novel.bean.book.greendao.BookDownTaskDao.createTable(db, ifNotExists);
        com.pelsavo.novel.bean.book.greendao.CollBookBeanDao.createTable(db, ifNotExists);
        com.pelsavo.novel.bean.book.greendao.LockChapterBeanDao.createTable(db, ifNotExists);
        com.pelsavo.novel.bean.book.greendao.UserCollBookbeanDao.createTable(db, ifNotExists);
        ListenAudioBeanDao.createTable(db,ifNotExists);
        DownloadTaskBeanDao.createTable(db,ifNotExists);
        AuthorBeanDao.createTable(db,ifNotExists);
    }

    /** 通过调用静态方法@link #dropAllTables(Database，boolean)删除所有表{@link SQLiteOpenHelper} */
    public static void dropAllTables(Database db, boolean ifExists)
    {
        // With ifExists true, a table that an older schema never had is skipped instead of making
        // the drop fail.
        com.pelsavo.novel.bean.book.greendao.BookChapterBeanDao.dropTable(db, ifExists);
        com.pelsavo.novel.bean.book.greendao.BookDownTaskDao.dropTable(db, ifExists);
        com.pelsavo.novel.bean.book.greendao.CollBookBeanDao.dropTable(db, ifExists);
        com.pelsavo.novel.bean.book.greendao.LockChapterBeanDao.dropTable(db, ifExists);
        com.pelsavo.novel.bean.book.greendao.UserCollBookbeanDao.dropTable(db, ifExists);
        ListenAudioBeanDao.dropTable(db,ifExists);
        DownloadTaskBeanDao.dropTable(db,ifExists);
        AuthorBeanDao.dropTable(db,ifExists);
    }

    /**
     * 助手从SQLiteOpenHelper派生而来，其回调(onCreate(), onUpgrade()等)是触发的 {@link SQLiteOpenHelper}.
     * 创建或升级数据库使用时{@link DaoMaster}.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper
    {
        public OpenHelper(Context context, String name)
        {
            // The platform compares SCHEMA_VERSION with the version stored in the file; a higher
            // value here leads to onUpgrade, and a new file leads to onCreate.
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory)
        {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db)
        {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // ifNotExists is false because onCreate runs on a database without these tables; a
            // table that already exists would make CREATE TABLE fail.
            createAllTables(db, false);
        }
    }

    /** {@link SQLiteOpenHelper}如果遇到新版本(模式)，WHIPES 所有元素！ 只方便用于原型制作. */
    public static class DevOpenHelper extends OpenHelper
    {
        public DevOpenHelper(Context context, String name)
        {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory)
        {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion)
        {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Every row in all eight tables is lost here, and calling onCreate afterwards
            // recreates the tables in the new layout, so going from version 5 to 6 leaves empty
            // tables.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    /**
     * Raising this number sends existing installs through onUpgrade, and with DevOpenHelper that
     * empties the whole database.
     */
    public static final int SCHEMA_VERSION = 6;

    public DaoMaster(SQLiteDatabase db)
    {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db)
    {
        // Each registerDaoClass call puts a DaoConfig for that class into daoConfigMap. DaoSession
        // looks up every DAO there by class, so if a DAO is left out here, the session's lookup
        // gets null.
        super(db, SCHEMA_VERSION);
        registerDaoClass(BookChapterBeanDao.class);
        registerDaoClass(BookDownTaskDao.class);
        registerDaoClass(CollBookBeanDao.class);
        registerDaoClass(LockChapterBeanDao.class);
        registerDaoClass(UserCollBookbeanDao.class);
        registerDaoClass(ListenAudioBeanDao.class);
        registerDaoClass(DownloadTaskBeanDao.class);
        registerDaoClass(AuthorBeanDao.class);
    }

    @Override
    public DaoSession newSession()
    {
        // Session scope caches loaded entities by key inside this session, so loading the same key
        // twice returns the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type)
    {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * 方便模式更改过程中无所畏惧的调用 {@link OpenHelper}将删除表并重新创建所有内容!
     */
    public static DaoSession newDevSession(Context context, String name)
    {
        // Each call builds a new DevOpenHelper and DaoMaster, so repeated calls open separate
        // sessions with separate caches; an upgrade at this point wipes the data.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }
}
