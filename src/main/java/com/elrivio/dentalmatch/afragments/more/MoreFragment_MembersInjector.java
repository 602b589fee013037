/*
 * Gives a MoreFragment its presenter through Dagger's MembersInjector interface. The stored
 * Provider is asked on each injectMembers call, and the result is assigned to the fragment's
 * mPresenter field.
 */
package com.elrivio.dentalmatch.afragments.more;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MoreFragment_MembersInjector implements MembersInjector<MoreFragment>
{
    private final Provider<MoreContract.Presenter> mPresenterProvider;

    public MoreFragment_MembersInjector(Provider<MoreContract.Presenter> presenterProvider)
    {
        mPresenterProvider = presenterProvider;
    }

    public static MembersInjector<MoreFragment> create(Provider<MoreContract.Presenter> presenterProvider)
    {
        return new MoreFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(MoreFragment instance)
    {
        injectMPresenter(instance, mPresenterProvider.get());
    }

    /**
     * Direct assignment means mPresenter cannot be private. A null instance raises
     * NullPointerException.
     */
    public static void injectMPresenter(MoreFragment instance, MoreContract.Presenter presenter)
    {
        instance.mPresenter = presenter;
    }
}
