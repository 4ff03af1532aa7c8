package com.pelsavo.novel.bean.book.greendao;

import com.pelsavo.novel.bean.book.BookChapterBean;
import com.pelsavo.novel.bean.book.BookDownTask;
import com.pelsavo.novel.bean.book.CollBookBean;
import com.pelsavo.novel.bean.book.LockChapterBean;
import com.pelsavo.novel.bean.book.UserCollBookbean;
import com.pelsavo.novel.bean.book.listen.ListenAudioBean;
import com.pelsavo.novel.pagereader.db.DownloadTaskBean;
import com.pelsavo.novel.pagereader.db.bean.AuthorBean;

import g.a.b.c_2;
import g.a.b.j.a_2;

import java.util.Map;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * 开放方法，允许访问DAO对象.
 */
public class DaoSession extends c_2
{
    public final g.a.b.j.a_2 bookChapterBeanDaoConfig;
    public final g.a.b.j.a_2 bookDownTaskDaoConfig;
    public final g.a.b.j.a_2 collBookBeanDaoConfig;
    public final g.a.b.j.a_2 lockChapterBeanDaoConfig;
    public final g.a.b.j.a_2 userCollBookbeanDaoConfig;
    public final g.a.b.j.a_2 listenAudioBeanDaoConfig;
    public final g.a.b.j.a_2 downloadTaskBeanDaoConfig;
    public final g.a.b.j.a_2 authorBeanDaoConfig;

    public final BookChapterBeanDao bookChapterBeanDao;
    public final BookDownTaskDao bookDownTaskDao;
    public final CollBookBeanDao collBookBeanDao;
    public final LockChapterBeanDao lockChapterBeanDao;
    public final UserCollBookbeanDao userCollBookbeanDao;
    public final ListenAudioBeanDao listenAudioBeanDao;
    public final DownloadTaskBeanDao downloadTaskBeanDao;
    public final AuthorBeanDao authorBeanDao;

    public DaoSession(g.a.b.h.a_2 db, IdentityScopeType type, Map<Class<? extends g.a.b.a_2<?, ?>>, a_2> daoConfigMap)
    {
        super(db);

        // Each config is cloned so the identity scope set for this session does not change the
        // shared master config or other sessions.
        bookChapterBeanDaoConfig = daoConfigMap.get(BookChapterBeanDao.class).clone();
        // The scope type must be applied before the DAO is built from this config below.
        bookChapterBeanDaoConfig.a(type);

        bookDownTaskDaoConfig = daoConfigMap.get(BookDownTaskDao.class).clone();
        bookDownTaskDaoConfig.a(type);

        collBookBeanDaoConfig = daoConfigMap.get(CollBookBeanDao.class).clone();
        collBookBeanDaoConfig.a(type);

        lockChapterBeanDaoConfig = daoConfigMap.get(LockChapterBeanDao.class).clone();
        lockChapterBeanDaoConfig.a(type);

        userCollBookbeanDaoConfig = daoConfigMap.get(UserCollBookbeanDao.class).clone();
        userCollBookbeanDaoConfig.a(type);

        listenAudioBeanDaoConfig=daoConfigMap.get(ListenAudioBeanDao.class).clone();
        listenAudioBeanDaoConfig.a(type);

        downloadTaskBeanDaoConfig=daoConfigMap.get(DownloadTaskBeanDao.class).clone();
        downloadTaskBeanDaoConfig.a(type);

        authorBeanDaoConfig=daoConfigMap.get(AuthorBeanDao.class).clone();
        authorBeanDaoConfig.a(type);


        // DAOs are built only after every config has its scope, and each gets this session for
        // lookups between entities.
        bookChapterBeanDao = new com.pelsavo.novel.bean.book.greendao.BookChapterBeanDao(bookChapterBeanDaoConfig, this);
        bookDownTaskDao = new com.pelsavo.novel.bean.book.greendao.BookDownTaskDao(bookDownTaskDaoConfig, this);
        collBookBeanDao = new com.pelsavo.novel.bean.book.greendao.CollBookBeanDao(collBookBeanDaoConfig, this);
        lockChapterBeanDao = new com.pelsavo.novel.bean.book.greendao.LockChapterBeanDao(lockChapterBeanDaoConfig, this);
        userCollBookbeanDao = new com.pelsavo.novel.bean.book.greendao.UserCollBookbeanDao(userCollBookbeanDaoConfig, this);
        listenAudioBeanDao=new ListenAudioBeanDao(listenAudioBeanDaoConfig,this);
        downloadTaskBeanDao=new DownloadTaskBeanDao(downloadTaskBeanDaoConfig,this);
        authorBeanDao=new AuthorBeanDao(authorBeanDaoConfig,this);

        // Registration maps each entity class to its DAO so session-level calls taking an entity
        // can find the right DAO; an entity class left out here cannot be handled that way.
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
     * Calls d on every config held by this session; a DAO added to the session must be added here
     * too.
     */
    public void clear()
    {
        bookChapterBeanDaoConfig.d();
        bookDownTaskDaoConfig.d();
        collBookBeanDaoConfig.d();
        lockChapterBeanDaoConfig.d();
        userCollBookbeanDaoConfig.d();
        listenAudioBeanDaoConfig.d();
        downloadTaskBeanDaoConfig.d();
        authorBeanDaoConfig.d();
    }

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
