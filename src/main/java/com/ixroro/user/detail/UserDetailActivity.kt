/*
 * Shows one person's details. The activity reads the person id and the listed type from its
 * intent, hands the id to UserDetailViewModel, and renders the person, about text and links that
 * the view model publishes. A large UserInfoView comes first, then the about text if there is any,
 * then one button per link, all in a scrolling column. getIntent writes the same two extras that
 * onCreate reads.
 */
package com.ixroro.user.detail

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.ixroro.app.BaseActivity
import com.ixroro.app.toUrlScreen
import com.ixroro.models.user.UserType
import com.ixroro.user.UserSize
import com.ixroro.user.info.UserInfoView
import com.ixroro.utils.topContentPadding
import com.ixroro.view.ToolbarView
import com.ixroro.view.buttons.TextButton
import com.ixroro.view.styling.AppColor
import com.ixroro.view.styling.AppTheme
import com.ixroro.view.styling.SpacingSize
import com.ixroro.view.styling.TextSize
import dagger.hilt.android.AndroidEntryPoint

/**
 * A person's details by the "userId" extra, titled by the "displayUserType" they were
 * listed as.
 */
@AndroidEntryPoint(BaseActivity::class)
class UserDetailActivity : Hilt_UserDetailActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Newer Android versions take the class for a typed read; older ones use the deprecated
        // call and a safe cast. Either way, a missing or foreign value gives null.
        val userType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) intent.getSerializableExtra("displayUserType", UserType::class.java)
        else @Suppress("DEPRECATION") (intent.getSerializableExtra("displayUserType") as? UserType)
        setContent {
            val viewModel: UserDetailViewModel = viewModel()
            // This runs on every recomposition, but the view model skips an id it already has, so
            // the person loads only once. A missing extra becomes an empty id.
            viewModel.supplyData(intent.getStringExtra("userId").orEmpty())
            val user by viewModel.observeUserDisplayData().collectAsStateWithLifecycle()
            val about by viewModel.observeAbout().collectAsStateWithLifecycle()
            val links by viewModel.observeLinks().collectAsStateWithLifecycle()
            AppTheme {
                // The title is the type's role with its first letter in upper case, so a role of
                // "speaker" reads "Speaker". Without a type the title falls back to "Profile".
                Scaffold(topBar = { ToolbarView(title = userType?.role?.replaceFirstChar { it.uppercase() } ?: "Profile", backAction = ::finish) }) { padding ->
                    Column(
                        modifier = Modifier.fillMaxSize().topContentPadding(padding).background(AppColor.backgroundLightDefault)
                            .verticalScroll(rememberScrollState()).padding(SpacingSize.defaultPadding)
                    ) {
                        UserInfoView(data = user, imageSize = UserSize.userAvatarLarge)
                        if (about.isNotBlank()) {
                            Text(text = about, modifier = Modifier.padding(top = SpacingSize.defaultPadding), color = AppColor.textDarkDefault, fontSize = TextSize.body)
                        }
                        // Each link pair gives the button text and the URL the button opens.
                        links.forEach { (name, url) ->
                            TextButton(modifier = Modifier.padding(top = SpacingSize.defaultPadding), text = name) { toUrlScreen(this@UserDetailActivity, url) }
                        }
                    }
                }
            }
        }
    }

    companion object {
        fun getIntent(context: Context, userId: String, displayUserType: UserType?): Intent =
            Intent(context, UserDetailActivity::class.java)
                .putExtra("userId", userId)
                .putExtra("displayUserType", displayUserType)
    }
}
