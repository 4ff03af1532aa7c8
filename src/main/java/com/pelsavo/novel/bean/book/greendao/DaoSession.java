/*
 * Builds one DAO per table for a single session over a shared database. For each DAO it copies
 * that DAO's config from the master's map, gives the copy its own identity scope of the requested
 * type, constructs the DAO on that copy and registers it under its entity class. The public fields
 * and getters hand out those same DAO instances, and clear empties the caches of all eight
 * configs.
 */
package com.pelsavo.novel.bean.book.greendao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import com.pelsavo.novel.bean.book.BookChapterBean;
import com.pelsavo.novel.bean.book.BookDownTask;
import com.pelsavo.novel.bean.book.CollBookBean;
import com.pelsavo.novel.bean.book.LockChapterBean;
import com.pelsavo.novel.bean.book.UserCollBookbean;
import com.pelsavo.novel.bean.book.listen.ListenAudioBean;
import com.pelsavo.novel.pagereader.db.DownloadTaskBean;
import com.pelsavo.novel.bean.book.AuthorBean;


import java.util.Map;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * 开放方法，允许访问DAO对象.
 */
public class DaoSession extends AbstractDaoSession
{
    /**
     * These are per-session copies of the master's configs. Each one carries this session's
     * identity scope, so separate sessions do not share cached entities.
     */
    public final DaoConfig bookChapterBeanDaoConfig;
    public final DaoConfig bookDownTaskDaoConfig;
    public final DaoConfig collBookBeanDaoConfig;
    public final DaoConfig lockChapterBeanDaoConfig;
    public final DaoConfig userCollBookbeanDaoConfig;
    public final DaoConfig listenAudioBeanDaoConfig;
    public final DaoConfig downloadTaskBeanDaoConfig;
    public final DaoConfig authorBeanDaoConfig;

    /**
     * Each DAO is built once in the constructor and reused for the whole session; each holds the
     * matching config above and a back reference to this session.
     */
    public final BookChapterBeanDao bookChapterBeanDao;
    public final BookDownTaskDao bookDownTaskDao;
    public final CollBookBeanDao collBookBeanDao;
    public final LockChapterBeanDao lockChapterBeanDao;
    public final UserCollBookbeanDao userCollBookbeanDao;
    public final ListenAudioBeanDao listenAudioBeanDao;
    public final DownloadTaskBeanDao downloadTaskBeanDao;
    public final AuthorBeanDao authorBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap)
    {
        super(db);

        // clone leaves the master's config untouched, so another session made from the same map
        // starts with its own empty scope. The map has to hold this DAO class, or get returns
        // null.
        bookChapterBeanDaoConfig = daoConfigMap.get(BookChapterBeanDao.class).clone();
        // Creates the entity cache for the chosen scope type on this copy only.
        bookChapterBeanDaoConfig.initIdentityScope(type);

        bookDownTaskDaoConfig = daoConfigMap.get(BookDownTaskDao.class).clone();
        bookDownTaskDaoConfig.initIdentityScope(type);

        collBookBeanDaoConfig = daoConfigMap.get(CollBookBeanDao.class).clone();
        collBookBeanDaoConfig.initIdentityScope(type);

        lockChapterBeanDaoConfig = daoConfigMap.get(LockChapterBeanDao.class).clone();
        lockChapterBeanDaoConfig.initIdentityScope(type);

        userCollBookbeanDaoConfig = daoConfigMap.get(UserCollBookbeanDao.class).clone();
        userCollBookbeanDaoConfig.initIdentityScope(type);

        listenAudioBeanDaoConfig=daoConfigMap.get(ListenAudioBeanDao.class).clone();
        listenAudioBeanDaoConfig.initIdentityScope(type);

        downloadTaskBeanDaoConfig=daoConfigMap.get(DownloadTaskBeanDao.class).clone();
        downloadTaskBeanDaoConfig.initIdentityScope(type);

        authorBeanDaoConfig=daoConfigMap.get(AuthorBeanDao.class).clone();
        authorBeanDaoConfig.initIdentityScope(type);


        // The DAOs are created only after every config has its scope, because each DAO reads the
        // scope from the config it receives.
        bookChapterBeanDao = new com.pelsavo.novel.bean.book.greendao.BookChapterBeanDao(bookChapterBeanDaoConfig, this);
        bookDownTaskDao = new com.pelsavo.novel.bean.book.greendao.BookDownTaskDao(bookDownTaskDaoConfig, this);
        collBookBeanDao = new com.pelsavo.novel.bean.book.greendao.CollBookBeanDao(collBookBeanDaoConfig, this);
        lockChapterBeanDao = new com.pelsavo.novel.bean.book.greendao.LockChapterBeanDao(lockChapterBeanDaoConfig, this);
        userCollBookbeanDao = new com.pelsavo.novel.bean.book.greendao.UserCollBookbeanDao(userCollBookbeanDaoConfig, this);
        listenAudioBeanDao=new ListenAudioBeanDao(listenAudioBeanDaoConfig,this);
        downloadTaskBeanDao=new DownloadTaskBeanDao(downloadTaskBeanDaoConfig,this);
        authorBeanDao=new AuthorBeanDao(authorBeanDaoConfig,this);

        // Maps each entity class to its DAO, which lets the generic session methods such as insert
        // or load find the right DAO from an entity or a class argument.
        registerDao(BookChapterBean.class, bookChapterBeanDao);
        registerDao(BookDownTask.class, bookDownTaskDao);
        registerDao(CollBookBean.class, collBookBeanDao);
        registerDao(LockChapterBean.class, lockChapterBeanDao);
        registerDao(UserCollBookbean.class, userCollBookbeanDao);
        registerDao(ListenAudioBean.class,listenAudioBeanDao);
        registerDao(DownloadTaskBean.class,downloadTaskBeanDao);
        registerDao(AuthorBean.class,authorBeanDao);
    }

    /**
     * Empties the eight identity caches, so later loads read rows from the database again; the
     * DAOs and configs stay in use.
     */
    public void clear()
    {
        bookChapterBeanDaoConfig.clearIdentityScope();
        bookDownTaskDaoConfig.clearIdentityScope();
        collBookBeanDaoConfig.clearIdentityScope();
        lockChapterBeanDaoConfig.clearIdentityScope();
        userCollBookbeanDaoConfig.clearIdentityScope();
        listenAudioBeanDaoConfig.clearIdentityScope();
        downloadTaskBeanDaoConfig.clearIdentityScope();
        authorBeanDaoConfig.clearIdentityScope();
    }

    /**
     * Returns the instance built in the constructor, so repeated calls return the same DAO.
     */
    public AuthorBeanDao getAuthorBeanDao() {
        return authorBeanDao;
    }

    public BookChapterBeanDao getBookChapterBeanDao()
    {
        return bookChapterBeanDao;
    }

    public BookDownTaskDao getBookDownTaskDao()
    {
        return bookDownTaskDao;
    }

    public CollBookBeanDao getCollBookBeanDao()
    {
        return collBookBeanDao;
    }

    public DownloadTaskBeanDao getDownloadTaskBeanDao() {
        return downloadTaskBeanDao;
    }

    public ListenAudioBeanDao getListenAudioBeanDao()
    {
        return listenAudioBeanDao;
    }

    public LockChapterBeanDao getLockChapterBeanDao()
    {
        return lockChapterBeanDao;
    }

    public UserCollBookbeanDao getUserCollBookbeanDao()
    {
        return userCollBookbeanDao;
    }
}
