/*
 * Renders a collapsible special-requests section whose header, summary and editor all read the
 * same text from an injected CommentViewModel. The expanded flag lives locally in the composable,
 * while the request text lives in the view model. Every keystroke goes through updateRequest,
 * which accepts an edit only when it keeps the text within 255 characters. The editor also shows
 * the view model's remaining-character count and a hint below a divider.
 */
package specialrequests

import app.comment.CommentViewModel

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import chi.feature.checkout.ui.ExpandingSection

import org.koin.compose.koinInject

import resources.Strings

@Composable
fun SpecialRequestsSection(
  viewModel: CommentViewModel = koinInject(),
) {
  // Held with remember, so the flag survives recomposition but starts collapsed again whenever the
  // section re-enters composition.
  val isExpanded = remember { mutableStateOf(false) }
  ExpandingSection(
      header = {
        val title = buildAnnotatedString {
          append(stringResource(Strings.specialRequestsTitle))
          // The suffix is only shown while the section is collapsed and nothing has been entered yet
          if (!isExpanded.value && viewModel.text.isEmpty()) {
            // The leading space keeps the suffix from running into the title text.
            append(" " + stringResource(Strings.emptyTitleSuffix))
          }
        }
        Text(
            text = title,
        )
      },
      summary = {
        Text(
            text = viewModel.text,
            fontSize = 12.sp,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
        )
      },
      expanded = isExpanded.value,
      onExpandedChanged = { isExpanded.value = it },
      content = {
        val spacing = 8f
        Column(
            modifier = Modifier.padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(spacing.dp),
        ) {
          // The field shows viewModel.text, and changes come back only through updateRequest, so a
          // rejected edit leaves the displayed value as it was.
          TextField(
              value = viewModel.text,
              onValueChange = {
                viewModel.updateRequest(it)
              },
              placeholder = {
                Text(
                    text = stringResource(Strings.specialRequestsPlaceholder),
                )
              },
              singleLine = false,
              maxLines = 6,
              colors = TextFieldDefaults.textFieldColors(
                  focusedIndicatorColor = Color.Transparent,
                  unfocusedIndicatorColor = Color.Transparent,
              ),
          )
          // Builds a count in bold followed by a space and the label in normal weight, such as a
          // bold "42 " before the label, both at 12sp.
          val remainingCharactersText = buildAnnotatedString {
            withStyle(SpanStyle(fontSize = 12.sp, fontWeight = FontWeight.Bold)) {
              append(
                  "${viewModel.remainingCharacters} ",
              )
            }
            withStyle(SpanStyle(fontSize = 12.sp)) {
              append(stringResource(Strings.remainingCharactersLabel))
            }
          }
          Text(
              text = remainingCharactersText,
          )
          Divider()
          // The bottom padding reuses the column spacing, so the gap after the hint matches the
          // gaps between items.
          Text(
              text = stringResource(Strings.specialRequestsHint),
              modifier = Modifier.padding(bottom = spacing.dp),
              fontSize = 12.sp,
          )
        }
      },
  )
}

// Input longer than 255 characters is ignored
private fun CommentViewModel.updateRequest(text: String) {
  // The edit is dropped whole rather than cut down: pasting 300 characters leaves the previous
  // text unchanged, while exactly 255 is accepted.
  if (text.length <= 255) {
    this.text = text
  }
}
