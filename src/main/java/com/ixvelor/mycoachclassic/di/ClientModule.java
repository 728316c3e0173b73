/*
 * Binds the client-specific values the SDK reads: the authentication manager with its fixed
 * account name and type, a document category identifier, the product, sport and supported-product
 * enums, and team filtering settings. Only the authentication manager is @Singleton; every other
 * provider returns a constant or a fresh set.
 */
package com.ixvelor.mycoachclassic.di;

import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;

import com.google.common.collect.Sets;
import com.ixvelor.commonsmodel.kotlin.AclModule;
import com.ixvelor.commonsmodel.Products;
import com.ixvelor.sdk.core.di.SupportedProduct;
import com.ixvelor.sdk.core.di.qualifier.DocumentMainCategory;
import com.ixvelor.sdk.core.di.qualifier.LoginIntent;
import com.ixvelor.sdk.core.helpers.authentication.AuthenticationManager;
import com.ixvelor.sdk.core.helpers.authentication.AuthenticationManagerImpl;
import com.ixvelor.sdk.core.repository.LoginRepository;
import com.ixvelor.sdk.core.repository.StateRepository;
import com.ixvelor.sdk.corev2.di.FilterTeamsBySportEnabled;
import com.ixvelor.sdk.corev2.di.TeamAclFilters;
import com.ixvelor.sdk.model.common.java.Sport;

import dagger.Provides;

import java.util.Set;

import javax.inject.Singleton;

@dagger.Module
public class ClientModule {

    /**
     * Holds the same literal as BuildConfig.APPLICATION_ID but is written out separately, so
     * changing one does not change the other.
     */
    public static final String ACCOUNT_TYPE = "com.ixvelor.mycoachpeaceandsport";
    public static final String ACCOUNT_NAME = "My Coach Peace And Sport";

    @Singleton
    @Provides
    public AuthenticationManager provideAuthenticationManager(final Context context,
                                                              final AccountManager accountManager,
                                                              final LoginRepository loginRepository,
                                                              final StateRepository stateRepository,
                                                              @LoginIntent final Intent loginIntent){
        // Builds the single manager for the component, combining the injected login intent,
        // repositories and AccountManager with the two account constants above.
        return AuthenticationManagerImpl.builder()
                .context(context)
                .accountManager(accountManager)
                .loginRepository(loginRepository)
                .stateRepository(stateRepository)
                .loginIntent(loginIntent)
                .accountName(ACCOUNT_NAME)
                .accountType(ACCOUNT_TYPE)
                .build();
    }

    @DocumentMainCategory
    @Provides
    public String  provideDocumentMainCategory() {
        // A fixed identifier bound under @DocumentMainCategory and passed through as an opaque
        // string.
        return "6508d86c-a881-4d15-9cb2-6df0d1cbc415";
    }

    @Provides
    public Products provideProducts(){
        return Products.PEACEANDSPORT;
    }

    @Provides
    @TeamAclFilters
    public Set<AclModule> provideTeamAclFilters() {
        // Returns a new mutable set on each call, holding only the WEBAPP ACL module, injected
        // under @TeamAclFilters.
        return Sets.newHashSet(
                AclModule.WEBAPP);
    }

    @Provides
    @FilterTeamsBySportEnabled
    public boolean provideFilterTeamsBySportEnabled(){ return false; }

    @Provides
    public Sport provideSport() {
        return Sport.OMNISPORTS;
    }

    @Provides
    public SupportedProduct provideSupportedProduct() {
        return SupportedProduct.PEACE_AND_SPORT;
    }

}
