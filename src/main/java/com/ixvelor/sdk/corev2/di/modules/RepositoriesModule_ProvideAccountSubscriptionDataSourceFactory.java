/*
 * Dagger `Factory` that builds an `AccountSubscriptionDataSource`. The constructor or `create`
 * only stores the module and seven providers. Each `get` call resolves every provider and passes
 * the results to the module's provides method through the static helper. The helper rejects a null
 * return. Whether callers share one data source depends on the module method and the component's
 * scoping, not on this class.
 */
package com.ixvelor.sdk.corev2.di.modules;

import com.ixvelor.sdk.corev2.data.converters.AccountSubscriptionConverter;
import com.ixvelor.sdk.corev2.data.converters.TaxonomyConverter;
import com.ixvelor.sdk.corev2.data.datasources.AccountSubscriptionDataSource;
import com.ixvelor.sdk.corev2.data.datasources.ProfileDataSource;
import com.ixvelor.sdk.corev2.data.remote.services.AccountSubscriptionService;
import com.ixvelor.sdk.model.local.daos.kotlin.AccountSubscriptionLocationDao;
import com.ixvelor.sdk.model.local.daos.kotlin.AccountSubscriptionQuestionnaireDao;
import com.ixvelor.sdk.model.local.daos.kotlin.AccountSubscriptionTaxonomyDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoriesModule_ProvideAccountSubscriptionDataSourceFactory implements Factory<AccountSubscriptionDataSource> {
  /**
   * Module instance whose `provideAccountSubscriptionDataSource` method does the actual
   * construction.
   */
  public final RepositoriesModule module;

  /**
   * The providers are stored unresolved. None of them is asked for a value until `get` runs.
   */
  public final Provider<AccountSubscriptionService> remoteProvider;

  public final Provider<AccountSubscriptionQuestionnaireDao> questionnaireLocalProvider;

  public final Provider<AccountSubscriptionTaxonomyDao> tagsLocalProvider;

  public final Provider<AccountSubscriptionLocationDao> locationsLocalProvider;

  public final Provider<AccountSubscriptionConverter> converterProvider;

  public final Provider<TaxonomyConverter> taxonomyConverterProvider;

  public final Provider<ProfileDataSource> profileDataSourceProvider;

  public RepositoriesModule_ProvideAccountSubscriptionDataSourceFactory(RepositoriesModule module,
      Provider<AccountSubscriptionService> remoteProvider,
      Provider<AccountSubscriptionQuestionnaireDao> questionnaireLocalProvider,
      Provider<AccountSubscriptionTaxonomyDao> tagsLocalProvider,
      Provider<AccountSubscriptionLocationDao> locationsLocalProvider,
      Provider<AccountSubscriptionConverter> converterProvider,
      Provider<TaxonomyConverter> taxonomyConverterProvider,
      Provider<ProfileDataSource> profileDataSourceProvider) {
    this.module = module;
    this.remoteProvider = remoteProvider;
    this.questionnaireLocalProvider = questionnaireLocalProvider;
    this.tagsLocalProvider = tagsLocalProvider;
    this.locationsLocalProvider = locationsLocalProvider;
    this.converterProvider = converterProvider;
    this.taxonomyConverterProvider = taxonomyConverterProvider;
    this.profileDataSourceProvider = profileDataSourceProvider;
  }

  @Override
  public AccountSubscriptionDataSource get() {
    // Calls all seven providers on every invocation, in the module method's parameter order. The
    // factory keeps no cached result between calls.
    return provideAccountSubscriptionDataSource(module, remoteProvider.get(), questionnaireLocalProvider.get(), tagsLocalProvider.get(), locationsLocalProvider.get(), converterProvider.get(), taxonomyConverterProvider.get(), profileDataSourceProvider.get());
  }

  public static RepositoriesModule_ProvideAccountSubscriptionDataSourceFactory create(
      RepositoriesModule module,
      Provider<AccountSubscriptionService> remoteProvider,
      Provider<AccountSubscriptionQuestionnaireDao> questionnaireLocalProvider,
      Provider<AccountSubscriptionTaxonomyDao> tagsLocalProvider,
      Provider<AccountSubscriptionLocationDao> locationsLocalProvider,
      Provider<AccountSubscriptionConverter> converterProvider,
      Provider<TaxonomyConverter> taxonomyConverterProvider,
      Provider<ProfileDataSource> profileDataSourceProvider) {
    // Static entry point that has the same effect as calling the constructor with the same
    // arguments.
    return new RepositoriesModule_ProvideAccountSubscriptionDataSourceFactory(module, remoteProvider, questionnaireLocalProvider, tagsLocalProvider, locationsLocalProvider, converterProvider, taxonomyConverterProvider, profileDataSourceProvider);
  }

  /**
   * Static form lets callers that already hold resolved dependencies build the data source without
   * going through providers.
   */
  public static AccountSubscriptionDataSource provideAccountSubscriptionDataSource(
      RepositoriesModule instance, AccountSubscriptionService remote,
      AccountSubscriptionQuestionnaireDao questionnaireLocal,
      AccountSubscriptionTaxonomyDao tagsLocal, AccountSubscriptionLocationDao locationsLocal,
      AccountSubscriptionConverter converter, TaxonomyConverter taxonomyConverter,
      ProfileDataSource profileDataSource) {
    // If the module method returns null, `checkNotNull` throws a NullPointerException with this
    // message instead of handing null to the injection site.
    return Preconditions.checkNotNull(instance.provideAccountSubscriptionDataSource(remote, questionnaireLocal, tagsLocal, locationsLocal, converter, taxonomyConverter, profileDataSource), "Cannot return null from a non-@Nullable @Provides method");
  }
}
