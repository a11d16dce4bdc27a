/*
 * Holds one greenDAO session over the database file sps.db and exposes DAOs for search notes,
 * tokens and user info. init(context) must run before the insert, getUser and by-id methods,
 * because they use the DAO fields directly, while only the two clear methods check for null. Login
 * state comes from reading the current user id from UserManagner and looking up the matching Token
 * row.
 */
package com.lorrodor.jiebo.database;

import android.content.Context;
import android.util.Log;

import com.mic.etoast2.Toast;
import com.lorrodor.baselibrary.app.Config;
import com.lorrodor.baselibrary.app.UserManagner;
import com.lorrodor.jiebo.gen.DaoMaster;
import com.lorrodor.jiebo.gen.DaoSession;
import com.lorrodor.jiebo.gen.TokenDao;
import com.lorrodor.jiebo.gen.UserInfoDao;
import com.lorrodor.jiebo.gen.UserSearchparkNotesDao;

import java.util.List;

import org.greenrobot.greendao.database.Database;

public class DatabaseManager {
	private DaoSession mDaoSession=null;
	private UserSearchparkNotesDao mUserSearchparkNotesDao=null;
	private TokenDao mTokenDao=null;
	private UserInfoDao mUserInfoDao=null;
	private DatabaseManager(){}
	/**
	 * Calling init again opens a new helper and replaces the session and all three DAO fields;
	 * returning this allows getInstance().init(ctx) chaining.
	 */
	public DatabaseManager init(Context context){
		initDao(context);
		return this;
	}
	public static DatabaseManager getInstance(){
		return Holder.INSTANCE;
	}
	/**
	 * INSTANCE is created once, on the first getInstance call, under the JVM's
	 * class-initialisation lock.
	 */
	private static final class Holder{
		private static final DatabaseManager INSTANCE = new DatabaseManager();
	}
	private void initDao(Context context){
		ReleaseOpenHelper openHelper=new ReleaseOpenHelper(context,"sps.db");
		Database db=openHelper.getWritableDb();
		mDaoSession=new DaoMaster(db).newSession();
		mUserSearchparkNotesDao=mDaoSession.getUserSearchparkNotesDao();
		mTokenDao=mDaoSession.getTokenDao();
		mUserInfoDao=mDaoSession.getUserInfoDao();
	}
	public final UserSearchparkNotesDao getUserSearchparkNotesDao() {
		return mUserSearchparkNotesDao;
	}
	public final TokenDao getTokenDao() {
		return mTokenDao;
	}

	public UserInfoDao getmUserInfoDao() {
		return mUserInfoDao;
	}
	public boolean isLogin(){
		return getToken() !=null;
	}
	public String getToken(){
		// A user id of -1 returns null without querying, so isLogin is false.
		if (UserManagner.getUserId()==-1){
			return  null;
		}
		Token token=getToeknById(UserManagner.getUserId());
		if (token==null){
			return null;
		}
		return token.getToken();
	}
	public void clearToekn(){
		if (mTokenDao!=null){
			mTokenDao.deleteAll();
		}
	}
	public void insertOrReplaceToken(Token  token){

		mTokenDao.insertOrReplace(token);
	}
	public void clearUser(){
		if (mUserInfoDao!=null){
			mUserInfoDao.deleteAll();
		}
	}
	public void insertOrReplaceUser(UserInfo userInfo){
		mUserInfoDao.insertOrReplace(userInfo);
	}
	/**
	 * The query has no ordering, so "last" is whatever row the database returns last; with rows A
	 * and B returned in that order, B is returned.
	 */
	public  UserInfo getUser(){
		List<UserInfo> list=mUserInfoDao.queryBuilder().build().list();
		if (list.size() > 0){
			return list.get(list.size()-1);
		}else {
			return null;
		}
	}
	public Token getToeknById(Long id){
		List<Token>tokens=mTokenDao.queryBuilder().where(TokenDao.Properties.Id.eq(id)).build().list();
		// Two or more rows for one id show a toast and return null, which makes getToken null and
		// isLogin false.
		if (tokens.size()>1){
			Toast.makeText(Config.getApplicationContext(),"Token信息混乱",Toast.LENGTH_SHORT).show();
			return null;
		}else if (tokens.size()==1){
			return tokens.get(0);
		}else {
			return  null;
		}


	}
	public UserInfo getUserById(Long id){
		List<UserInfo>users=mUserInfoDao.queryBuilder().where(UserInfoDao.Properties.Id.eq(id)).build().list();
		// Each duplicate id is logged before the toast, then null is returned just as for tokens.
		if (users.size()>1){
			for (UserInfo userInfo:users) {
				Log.e("zlz",userInfo.getId()+"用户");
			}
			Toast.makeText(Config.getApplicationContext(),"用户信息混乱",Toast.LENGTH_SHORT).show();
			return null;
		}else if (users.size()==1){
			return users.get(0);
		}else {
			return  null;
		}
	}

}
