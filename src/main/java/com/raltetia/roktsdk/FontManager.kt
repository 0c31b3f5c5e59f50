/*
 * Keeps downloaded font files and the bundled icon font on local storage, and tells a shared font
 * cache how font families map to files. downloadFonts first drops stored fonts that are no longer
 * requested. It then fetches, in parallel, the fonts that are missing or stale and records
 * per-font preferences keyed by each model's hash. Finally it publishes family and name maps to
 * fontFamilyStore. setUpRoktIcons copies the bundled icons file if needed, then asks the
 * repository for a newer one using the stored eTag. Any failure posts a FONT diagnostic and sets
 * the init status to FONT_FAILED.
 */
package com.raltetia.roktsdk

import android.annotation.SuppressLint
import app.events2.InitStatus
import app.events2.SdkSettings
import app.font.FontCache
import app.font.FontItem
import app.platform.Clock
import app.platform.FileStore
import app.platform.FontExclusions
import app.platform.PreferenceStore
import app.platform.parseFontStyle
import app.platform.parseFontWeight
import diagnostics.DiagnosticType
import init.model.FontDownloadResult
import init.model.FontItemModel
import init.model.FontUpdateStatus
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import telemetry.AssetsRepository
import telemetry.DiagnosticsService
import java.util.concurrent.TimeUnit

class FontManager(
    private val ioDispatcher: CoroutineDispatcher,
    private val preferenceUtil: PreferenceStore,
    private val assetUtil: FileStore,
    private val timeProvider: Clock,
    private val roktSdkConfig: SdkSettings,
    private val fontRepository: AssetsRepository,
    private val fontFamilyStore: FontCache,
    private val diagnosticRepository: DiagnosticsService
) {
    /**
     * Runs when either the icons file or its stored eTag is missing. It writes the bundled
     * resource and stores DEFAULT_ETAG, so a later update check always has an eTag to send.
     */
    private fun copyRoktIcons() {
        if (!(assetUtil.exists(ROKT_ICONS) && preferenceUtil.getString(ROKT_ICONS) != null)) {
            assetUtil.writeToFile(ROKT_ICONS, assetUtil.openRawResource(R.font.rokt_icons))
            preferenceUtil.putString(ROKT_ICONS, DEFAULT_ETAG)
        }
    }

    /**
     * Strictly greater than 7 days, so a font written exactly 604800000 ms ago is still fresh,
     * while one written 8 days ago is expired.
     */
    private fun isFontCacheExpired(timeStamp: Long): Boolean =
        timeProvider.now() - timeStamp > TimeUnit.DAYS.toMillis(FONT_CACHE_TIME_DAYS)

    private suspend fun invalidateAndPostDiagnostic(exception: Throwable) {
        diagnosticRepository.postDiagnostics(
            DiagnosticType.FONT,
            exception.stackTraceToString()
        )
        // A failure therefore also blocks the downloaded-font set from being saved in
        // downloadFonts.
        roktSdkConfig.initStatus = InitStatus.FONT_FAILED
    }

    /**
     * For each stored key that matches no requested font, it deletes the file named in the key's
     * _name preference and removes its three preferences. The set is rewritten after every
     * removal, so progress already made survives a later exception.
     */
    private fun deleteUnusedFonts(fonts: List<FontItemModel>) {
        val currentDownloadedFonts = preferenceUtil.getStringSet(KEY_DOWNLOADED_FONTS)
        var remainingFonts: Set<String> = currentDownloadedFonts

        currentDownloadedFonts.forEach {
            if (fonts.none { item -> getFontKey(item) == it }) {
                preferenceUtil.getString("${it}${KEY_FONT_NAME_SUFFIX}")?.let { it1 ->
                    assetUtil.delete(it1)
                }
                preferenceUtil.remove("${it}${KEY_FONT_NAME_SUFFIX}")
                preferenceUtil.remove("${it}${KEY_FONT_STYLE_SUFFIX}")
                preferenceUtil.remove("${it}${KEY_FONT_TIMESTAMP_SUFFIX}")
                remainingFonts = remainingFonts.minus(it)
                preferenceUtil.putStringSet(KEY_DOWNLOADED_FONTS, remainingFonts)
            }
        }
    }

    /**
     * Returns fontFamilyStore.fontNames, the fontName-to-PostScript-name map, even when
     * downloading failed.
     */
    @SuppressLint("CheckResult")
    suspend fun downloadFonts(fonts: List<FontItemModel>): Map<String, String> =
        withContext(ioDispatcher) {
            deleteUnusedFonts(fonts)
            val downloadedFonts = mutableSetOf<String>()
            try {
                // Downloads run concurrently, and the first failure cancels the rest and rethrows.
                // In that case nothing is added to downloadedFonts.
                coroutineScope {
                    // Skips fonts that are already cached and still valid, and fonts whose file
                    // name FontExclusions rejects.
                    fonts.filter { fontItem ->
                        isFontDownloadRequired(fontItem) &&
                            !FontExclusions.isExcluded(fontPostScriptNameOrFontName(fontItem))
                    }
                        .map { fontItem ->
                            async { downloadFont(fontItem) }
                        }.awaitAll().toSet()
                }.let {
                    downloadedFonts.addAll(it)
                }
            } catch (exception: Throwable) {
                invalidateAndPostDiagnostic(exception)
            }

            // The set is written only if nothing has failed and at least one font was fetched in
            // this call.
            if (roktSdkConfig.initStatus == InitStatus.INITIALZED && downloadedFonts.isNotEmpty()) {
                preferenceUtil.putStringSet(
                    KEY_DOWNLOADED_FONTS,
                    fonts.filter {
                        // Matches on file name, because downloadFont returns
                        // fontPostScriptNameOrFontName for each font it saves.
                        downloadedFonts.contains(fontPostScriptNameOrFontName(it))
                    }.map {
                        getFontKey(it)
                    }.toSet()
                )
            }

            // Builds one entry per fontName. For example, two models named "A" with different
            // weights give "A" mapped to two FontItems.
            fontFamilyStore.fontItems = fonts.groupBy { model ->
                model.fontName
            }.mapValues { models ->
                models.value.map {
                    FontItem(
                        fontFile = fontPostScriptNameOrFontName(it),
                        fontWeight = parseFontWeight(it.fontWeight),
                        fontStyle = parseFontStyle(it.fontStyle.value)
                    )
                }
            }

            // Models without a PostScript name are left out, and for a repeated fontName, toMap
            // keeps the last pair.
            fontFamilyStore.fontNames = fonts
                .mapNotNull { fontItem -> fontItem.fontPostScriptName?.let { fontItem.fontName to it } }
                .toMap()

            fontFamilyStore.fontNames
        }

    /**
     * A failed write throws, and downloadFonts reports it as a font failure. The timestamp records
     * the write time, which isFontCacheExpired compares against later.
     */
    internal suspend fun downloadFont(fontItem: FontItemModel): String {
        val fontInputStream = fontRepository.downloadFont(
            fontUrl = fontItem.fontUrl
        )
        assetUtil.writeToFile(
            fontFileName = fontPostScriptNameOrFontName(fontItem),
            fontInputStream = fontInputStream.a()
        ).also { isSaved ->
            if (!isSaved)
                throw IllegalArgumentException()
        }

        getFontKey(fontItem).let {
            preferenceUtil.putLong(
                key = it + KEY_FONT_TIMESTAMP_SUFFIX,
                value = timeProvider.now()
            )
            preferenceUtil.putString(
                key = it + KEY_FONT_NAME_SUFFIX,
                value = fontPostScriptNameOrFontName(fontItem)
            )
            preferenceUtil.putString(
                key = it + KEY_FONT_STYLE_SUFFIX,
                value = fontItem.fontStyle.toString()
            )
        }
        return fontPostScriptNameOrFontName(fontItem)
    }

    /**
     * An unknown key always needs a download. For a known key, with the temporary-cache flag on,
     * the font is refetched when it has expired or its file is gone. With the flag off, only a
     * missing file triggers a download.
     */
    internal fun isFontDownloadRequired(fontItem: FontItemModel): Boolean {
        val fontKey = getFontKey(fontItem)
        return if (preferenceUtil.getStringSet(KEY_DOWNLOADED_FONTS).contains(fontKey)) {
            val timeStamp = preferenceUtil.getLong("${fontKey}$KEY_FONT_TIMESTAMP_SUFFIX")
            if (roktSdkConfig.isFlagEnabled("mobile-sdk-use-temporary-font-cache")) {
                isFontCacheExpired(timeStamp) || !assetUtil.exists(
                    fontPostScriptNameOrFontName(
                        fontItem
                    )
                )
            } else {
                (!assetUtil.exists(fontPostScriptNameOrFontName(fontItem)))
            }
        } else {
            true
        }
    }

    /**
     * The key is the decimal hashCode; a hash of -12 gives preference keys such as "-12_timestamp"
     * and "-12_name".
     */
    private fun getFontKey(fontItem: FontItemModel): String {
        return fontItem.hashCode().toString()
    }

    suspend fun setUpRoktIcons() = withContext(ioDispatcher) {
        try {
            copyRoktIcons()
        } catch (exception: Exception) {
            invalidateAndPostDiagnostic(exception)
            // If the bundled copy fails, the update check is skipped.
            return@withContext
        }

        try {
            val fontUpdateData = updateRoktIcons()
            // The file and eTag are replaced unless the status is NotUpdated. A null stream or eTag
            // throws and is reported as a font failure.
            if (fontUpdateData.updatedStatus != FontUpdateStatus.NotUpdated) {
                assetUtil.writeToFile(
                    fontFileName = ROKT_ICONS,
                    fontInputStream = requireNotNull(fontUpdateData.fontInputStream)
                ).also { result ->
                    if (!result) throw IllegalArgumentException()
                }
                preferenceUtil.putString(ROKT_ICONS, requireNotNull(fontUpdateData.eTag))
            }
        } catch (exception: Exception) {
            invalidateAndPostDiagnostic(exception)
        }
    }

    private suspend fun updateRoktIcons(): FontDownloadResult =
        fontRepository.fetchIcon(ICON_URL, getCachedETag())

    /**
     * Falls back to DEFAULT_ETAG when no eTag has been stored.
     */
    private fun getCachedETag(): String = preferenceUtil.getString(ROKT_ICONS) ?: DEFAULT_ETAG

    companion object {
        /**
         * Applied only when the mobile-sdk-use-temporary-font-cache flag is enabled.
         */
        private const val FONT_CACHE_TIME_DAYS = 7L
        private const val ICON_URL = "https://cdn.example/icons/icons.otf"
        private const val ROKT_ICONS = "rokt-icons"
        private const val DEFAULT_ETAG = "74e4c4b40e6ff6ad9a36e1a2881b561c"

        /**
         * These suffixes are appended to a font key from getFontKey to form its per-font
         * preference names.
         */
        private const val KEY_FONT_TIMESTAMP_SUFFIX = "_timestamp"
        private const val KEY_FONT_NAME_SUFFIX = "_name"
        private const val KEY_FONT_STYLE_SUFFIX = "_style"
        private const val KEY_DOWNLOADED_FONTS = "DownloadedFonts"
    }
}
