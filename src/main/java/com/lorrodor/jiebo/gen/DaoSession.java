/*
 * Builds one greenDAO session over a database, giving it private copies of the configurations for
 * the UserSearchparkNotes, UserInfo and Token DAOs. It creates the three DAOs from those copies
 * and registers each under its entity class, so the session can send an entity operation to the
 * matching DAO. The getters hand out those same DAO instances, and clear empties all three
 * identity scopes together.
 */
package com.lorrodor.jiebo.gen;

import com.lorrodor.jiebo.database.Token;
import com.lorrodor.jiebo.database.UserInfo;
import com.lorrodor.jiebo.database.UserSearchparkNotes;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig userSearchparkNotesDaoConfig;
    private final DaoConfig userInfoDaoConfig;
    private final DaoConfig tokenDaoConfig;

    private final UserSearchparkNotesDao userSearchparkNotesDao;
    private final UserInfoDao userInfoDao;
    private final TokenDao tokenDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Each config is cloned before initIdentityScope, so the scope set here belongs to this
        // session and not to the shared config in the map. The map must hold an entry for every
        // DAO class, or get returns null and the clone call fails.
        userSearchparkNotesDaoConfig = daoConfigMap.get(UserSearchparkNotesDao.class).clone();
        userSearchparkNotesDaoConfig.initIdentityScope(type);

        userInfoDaoConfig = daoConfigMap.get(UserInfoDao.class).clone();
        userInfoDaoConfig.initIdentityScope(type);

        tokenDaoConfig = daoConfigMap.get(TokenDao.class).clone();
        tokenDaoConfig.initIdentityScope(type);

        userSearchparkNotesDao = new UserSearchparkNotesDao(userSearchparkNotesDaoConfig, this);
        userInfoDao = new UserInfoDao(userInfoDaoConfig, this);
        tokenDao = new TokenDao(tokenDaoConfig, this);

        registerDao(UserSearchparkNotes.class, userSearchparkNotesDao);
        registerDao(UserInfo.class, userInfoDao);
        registerDao(Token.class, tokenDao);
    }
    
    /**
     * Empties the identity scopes of all three configs, so later loads build new entity objects
     * instead of returning cached ones.
     */
    public void clear() {
        userSearchparkNotesDaoConfig.clearIdentityScope();
        userInfoDaoConfig.clearIdentityScope();
        tokenDaoConfig.clearIdentityScope();
    }

    public UserSearchparkNotesDao getUserSearchparkNotesDao() {
        return userSearchparkNotesDao;
    }

    public UserInfoDao getUserInfoDao() {
        return userInfoDao;
    }

    public TokenDao getTokenDao() {
        return tokenDao;
    }

}
