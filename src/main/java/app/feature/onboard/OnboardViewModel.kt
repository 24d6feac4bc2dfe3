/*
 * Holds the onboarding screen's observable state: LiveData for the start, continue and skip
 * feature models plus a feature list. Every holder starts null until assigned.
 */
package app.feature.onboard

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lormeria.bardeen.feature.podcastv2.ui.onboarding.OnboardFeatureView

open class OnboardViewModel : ViewModel() {
    var startState: MutableLiveData<OnboardFeatureView.FeatureModel>? = null
    var continueState: MutableLiveData<OnboardFeatureView.FeatureModel>? = null
    var skipState: MutableLiveData<OnboardFeatureView.FeatureModel>? = null
    /**
     * The list is typed List<Any>, so its items carry no element type.
     */
    var featureList: MutableLiveData<List<Any>>? = null
}
