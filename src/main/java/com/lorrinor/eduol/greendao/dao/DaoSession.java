/*
 * Builds the session's VideoCacheDao from the DaoMaster's config map and registers it, so generic
 * session calls on VideoCache objects reach that DAO.
 */
package com.lorrinor.eduol.greendao.dao;

import com.lorrinor.eduol.greendao.entity.VideoCache;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final VideoCacheDao videoCacheDao;

    private final DaoConfig videoCacheDaoConfig;


    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloned so that this session's identity scope, set up on the next line from type, is not
        // shared with other sessions.
        videoCacheDaoConfig = daoConfigMap.get(VideoCacheDao.class).clone();
        videoCacheDaoConfig.initIdentityScope(type);

        videoCacheDao = new VideoCacheDao(videoCacheDaoConfig, this);

        registerDao(VideoCache.class, videoCacheDao);
    }
    
    public void clear() {
        videoCacheDaoConfig.clearIdentityScope();
    }

    public VideoCacheDao getVideoCacheDao() {
        return videoCacheDao;
    }

}
