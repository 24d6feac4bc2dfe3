/*
 * Exposes a LiveData stream of TodayUiModel for observers.
 */
package app.home.model

import androidx.lifecycle.LiveData

interface LiveDataProvider<T> {
    fun getLiveData(): LiveData<TodayUiModel>
}
