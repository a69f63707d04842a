/*
 * Sets three fields on an existing UserInfoActivity: a CoroutineDispatcher marked with the
 * Dispatcher qualifier for LatteDispatchers.IO, a CustomAccountRepository and a UserDao.
 * injectMembers pulls one value from each stored provider and hands it to the matching static
 * setter, which writes the field directly.
 */
package com.braradex.app.mine.setting;

import com.braradex.core.common.dispatcher.Dispatcher;
import com.braradex.core.common.dispatcher.LatteDispatchers;
import com.braradex.core.data.database.dao.UserDao;
import com.braradex.core.data.repository.CustomAccountRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class UserInfoActivity_MembersInjector implements MembersInjector<UserInfoActivity> {
  private final Provider<CoroutineDispatcher> ioProvider;

  private final Provider<CustomAccountRepository> customAccountRepositoryProvider;

  private final Provider<UserDao> userDaoProvider;

  public UserInfoActivity_MembersInjector(Provider<CoroutineDispatcher> ioProvider,
      Provider<CustomAccountRepository> customAccountRepositoryProvider,
      Provider<UserDao> userDaoProvider) {
    this.ioProvider = ioProvider;
    this.customAccountRepositoryProvider = customAccountRepositoryProvider;
    this.userDaoProvider = userDaoProvider;
  }

  /**
   * Wraps the providers without reading them, so creating the injector has no effect on any
   * activity.
   */
  public static MembersInjector<UserInfoActivity> create(Provider<CoroutineDispatcher> ioProvider,
      Provider<CustomAccountRepository> customAccountRepositoryProvider,
      Provider<UserDao> userDaoProvider) {
    return new UserInfoActivity_MembersInjector(ioProvider, customAccountRepositoryProvider, userDaoProvider);
  }

  /**
   * Fields are set in the order io, repository, DAO; calling this again replaces all three with
   * whatever the providers return next.
   */
  @Override
  public void injectMembers(UserInfoActivity instance) {
    injectIo(instance, ioProvider.get());
    injectCustomAccountRepository(instance, customAccountRepositoryProvider.get());
    injectUserDao(instance, userDaoProvider.get());
  }

  @Dispatcher(
      latteDispatchers = LatteDispatchers.IO
  )
  public static void injectIo(UserInfoActivity instance, CoroutineDispatcher io) {
    instance.io = io;
  }

  public static void injectCustomAccountRepository(UserInfoActivity instance,
      CustomAccountRepository customAccountRepository) {
    instance.customAccountRepository = customAccountRepository;
  }

  /**
   * Each static setter can be used on its own, for instance to hand in a replacement UserDao
   * without a provider.
   */
  public static void injectUserDao(UserInfoActivity instance, UserDao userDao) {
    instance.userDao = userDao;
  }
}
