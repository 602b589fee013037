/*
 * Builds MorePresenter objects for Dagger. get() passes the stored event-logger Provider to
 * provideInstance, which fetches a FireBaseUserEvents and constructs a new presenter, so every
 * get() returns a distinct MorePresenter. newMorePresenter does the same from a ready value,
 * without any Provider.
 */
package com.elrivio.dentalmatch.afragments.more;

import com.elrivio.dentalmatch.utils.FireBaseUserEvents;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MorePresenter_Factory implements Factory<MorePresenter>
{
    private final Provider<FireBaseUserEvents> mEventsProvider;

    public MorePresenter_Factory(Provider<FireBaseUserEvents> eventsProvider)
    {
        this.mEventsProvider = eventsProvider;
    }

    @Override
    public MorePresenter get()
    {

        return provideInstance(mEventsProvider);
    }

    /**
     * Calls eventsProvider.get() each time, so the logger is resolved once per presenter, not once
     * per factory.
     */
    public static MorePresenter provideInstance(Provider<FireBaseUserEvents> eventsProvider)
    {
        return new MorePresenter(eventsProvider.get());
    }

    public static MorePresenter_Factory create(Provider<FireBaseUserEvents> eventsProvider)
    {
        return new MorePresenter_Factory(eventsProvider);
    }

    public static MorePresenter newMorePresenter(FireBaseUserEvents events)
    {
        return new MorePresenter(events);
    }
}
