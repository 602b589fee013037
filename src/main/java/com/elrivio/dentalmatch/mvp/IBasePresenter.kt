package com.elrivio.dentalmatch.mvp

/**
 * Contract for presenters. onViewLoaded's argument defaults to null for views with nothing to
 * pass.
 */
interface IBasePresenter<T> {
    // Binds presenter with a view
    fun attachView(view: T)

    // Drops the reference to the view
    fun onDetachView()

    // Called once the view has been loaded
    fun onViewLoaded(any: Any? = null)
}
