package com.elrivio.dentalmatch.utils

import android.content.Context
import com.elrivio.dentalmatch.R
import com.elrivio.dentalmatch.utils.constants.ApplianceType

/**
 * Appliance types are stored in English (see ApplianceType); this gives the text shown for one in
 * the context's language. An unknown type comes back unchanged.
 */
fun Context.getTranslatedApplianceType(applianceType: String): String {
    val typeResId = when (applianceType) {
        ApplianceType.FULL_DENTURE -> R.string.full_denture_type
        ApplianceType.PARTIAL_DENTURE -> R.string.partial_denture_type
        ApplianceType.CHROME_FRAME -> R.string.chrome_frame_type
        ApplianceType.ESSIX_RETAINER -> R.string.essix_retainer_type
        ApplianceType.ADDITION -> R.string.addition_type
        ApplianceType.RELINE -> R.string.reline_type
        ApplianceType.MOUTH_GUARD -> R.string.mouth_guard_type
        ApplianceType.REPAIR -> R.string.repair_type
        ApplianceType.STUDY_MODEL -> R.string.study_model_type
        ApplianceType.BLEACHING_TRAY -> R.string.bleaching_tray_type
        ApplianceType.NONE -> R.string.none_type
        else -> return applianceType
    }
    return getString(typeResId)
}
