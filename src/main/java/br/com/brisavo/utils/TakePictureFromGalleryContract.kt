/*
 * Opens a chooser over apps that can pick an image from shared external storage, and returns the
 * chosen image's URI, or null.
 */
package br.com.brisavo.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore

import androidx.activity.result.contract.ActivityResultContract

import br.com.brisavo.utils.Constants.EMPTY_DEFAULT

class TakePictureFromGalleryContract : ActivityResultContract<Unit, Uri?>() {

    override fun createIntent(context: Context, input: Unit): Intent = chooserIntent()

    /**
     * Null on cancel or any other non-OK code, and also when an OK result carries no data.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Uri? =
        if (resultCode == Activity.RESULT_OK) {
            intent?.data
        } else {
            null
        }

    private fun chooserIntent(): Intent =
        Intent.createChooser(getGalleryIntent(), EMPTY_DEFAULT)

    private fun getGalleryIntent(): Intent {
        return Intent(
            Intent.ACTION_PICK,
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        )
    }
}
