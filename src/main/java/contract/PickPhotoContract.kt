package contract

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

/**
 * Starts the photo screen's given intent and hands back its whole ActivityResult (result code and
 * data), as ActivityResultContracts.StartActivityForResult does.
 */
class PickPhotoContract : ActivityResultContract<Intent, ActivityResult>() {
    private val startForResult = ActivityResultContracts.StartActivityForResult()

    override fun createIntent(context: Context, input: Intent): Intent =
        startForResult.createIntent(context, input)

    override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult =
        startForResult.parseResult(resultCode, intent)
}
