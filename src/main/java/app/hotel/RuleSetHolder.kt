/*
 * Holds one program-wide BrandConfigs value built from two ordered tables whose keys are written
 * as regular-expression patterns such as "AC....", "ACHO(MX|US)" and "(GF|FA|LA|CM|EX)....". The
 * first table maps each pattern to a BrandLogoConfig of drawable ids for a logo, a colourful
 * placeholder image, a floor map, and in some entries an inverse, alternate or placeholder logo.
 * The second maps patterns to the mark string "r" or "tm", the only two values used. Nothing here
 * does matching; the tables only carry data for other code to look up.
 */
package app.hotel

/**
 * Both maps come from mutableMapOf, which keeps insertion order when iterated, so the listing
 * order is kept: for a prefix, narrower patterns sit above broader ones, and the catch-all
 * "......" is the last logo entry. For example, the string ACHOUS fits "ACHO(MX|US)" ("r"),
 * "ACHO.." ("tm") and "AC...." ("tm"), in that order. Omitted constructor arguments such as
 * inverseResId, altResId or placeholderLogoResId fall back to BrandLogoConfig defaults. Because
 * the val holds mutable maps, its contents can change at run time for all readers.
 */
val rules: BrandConfigs = BrandConfigs(
    brandLogoConfig = mutableMapOf(
        "AC...." to BrandLogoConfig(
            resId = DrawableIds.acLogo,
            placeholderImageResId = DrawableIds.acColorful,
            mapResId = DrawableIds.acFloorMap,
            placeholderLogoResId = DrawableIds.acSymbol
        ),
        "BR...." to BrandLogoConfig(
            resId = DrawableIds.brLogo,
            inverseResId = DrawableIds.brInverse,
            placeholderImageResId = DrawableIds.brColorful,
            mapResId = DrawableIds.brFloorMap,
            placeholderLogoResId = DrawableIds.brSymbol
        ),
        "CC...." to BrandLogoConfig(
            resId = DrawableIds.acLogo,
            placeholderImageResId = DrawableIds.acColorful,
            mapResId = DrawableIds.acFloorMap,
            placeholderLogoResId = DrawableIds.acSymbol
        ),
        "CIAS.." to BrandLogoConfig(
            resId = DrawableIds.ciasLogo,
            placeholderImageResId = DrawableIds.ciColorful,
            mapResId = DrawableIds.ciFloorMap,
        ),
        "CIHO.." to BrandLogoConfig(
            resId = DrawableIds.cihoLogo,
            placeholderImageResId = DrawableIds.ciColorful,
            mapResId = DrawableIds.ciFloorMap,
        ),
        "CIHS.." to BrandLogoConfig(
            resId = DrawableIds.cihsLogo,
            placeholderImageResId = DrawableIds.ciColorful,
            mapResId = DrawableIds.ciFloorMap,
        ),
        "CIIN.." to BrandLogoConfig(
            resId = DrawableIds.ciLogo,
            placeholderImageResId = DrawableIds.ciColorful,
            mapResId = DrawableIds.ciFloorMap,
        ),
        "CIRE.." to BrandLogoConfig(
            resId = DrawableIds.cireLogo,
            placeholderImageResId = DrawableIds.ciColorful,
            mapResId = DrawableIds.ciFloorMap,
        ),
        "CI...." to BrandLogoConfig(
            resId = DrawableIds.ciLogo,
            placeholderImageResId = DrawableIds.ciColorful,
            mapResId = DrawableIds.ciFloorMap,
            placeholderLogoResId = DrawableIds.ciSymbol
        ),
        "CLAS.." to BrandLogoConfig(
            resId = DrawableIds.clasLogo,
            placeholderImageResId = DrawableIds.clColorful,
            mapResId = DrawableIds.clFloorMap,
        ),
        "CLBB.." to BrandLogoConfig(
            resId = DrawableIds.clbbLogo,
            placeholderImageResId = DrawableIds.clColorful,
            mapResId = DrawableIds.clFloorMap,
        ),
        "CLCC.." to BrandLogoConfig(
            resId = DrawableIds.clccLogo,
            placeholderImageResId = DrawableIds.clColorful,
            mapResId = DrawableIds.clFloorMap,
        ),
        "CLHO.." to BrandLogoConfig(
            resId = DrawableIds.clhoLogo,
            placeholderImageResId = DrawableIds.clColorful,
            mapResId = DrawableIds.clFloorMap,
        ),
        "CLHS.." to BrandLogoConfig(
            resId = DrawableIds.clLogo,
            placeholderImageResId = DrawableIds.clColorful,
            mapResId = DrawableIds.clFloorMap,
        ),
        "CLIN.." to BrandLogoConfig(
            resId = DrawableIds.clbbLogo,
            placeholderImageResId = DrawableIds.clColorful,
            mapResId = DrawableIds.clFloorMap,
        ),
        "CLPT.." to BrandLogoConfig(
            resId = DrawableIds.clptLogo,
            placeholderImageResId = DrawableIds.clptColorful,
            mapResId = DrawableIds.clptFloorMap,
            placeholderLogoResId = DrawableIds.clptSymbol
        ),
        "CLRE.." to BrandLogoConfig(
            resId = DrawableIds.clLogo,
            placeholderImageResId = DrawableIds.clColorful,
            mapResId = DrawableIds.clFloorMap,
        ),
        "CLSI.." to BrandLogoConfig(
            resId = DrawableIds.clLogo,
            placeholderImageResId = DrawableIds.clColorful,
            mapResId = DrawableIds.clFloorMap,
        ),
        "CLSU.." to BrandLogoConfig(
            resId = DrawableIds.clLogo,
            placeholderImageResId = DrawableIds.clColorful,
            mapResId = DrawableIds.clFloorMap,
        ),
        "CLPT.." to BrandLogoConfig(
            resId = DrawableIds.clptLogo,
            placeholderImageResId = DrawableIds.clptColorful,
            mapResId = DrawableIds.clptFloorMap,
            placeholderLogoResId = DrawableIds.clptSymbol
        ),
        "CL...." to BrandLogoConfig(
            resId = DrawableIds.clLogo,
            placeholderImageResId = DrawableIds.clColorful,
            mapResId = DrawableIds.clFloorMap,
            placeholderLogoResId = DrawableIds.clSymbol
        ),
        "CS...." to BrandLogoConfig(
            resId = DrawableIds.csLogo,
            placeholderImageResId = DrawableIds.ciColorful,
            mapResId = DrawableIds.ciFloorMap,
            placeholderLogoResId = DrawableIds.csSymbol
        ),
        "ELAS.." to BrandLogoConfig(
            resId = DrawableIds.elasLogo,
            placeholderImageResId = DrawableIds.elColorful,
            mapResId = DrawableIds.elFloorMap
        ),
        "EL...." to BrandLogoConfig(
            resId = DrawableIds.elLogo,
            placeholderImageResId = DrawableIds.elColorful,
            mapResId = DrawableIds.elFloorMap,
            placeholderLogoResId = DrawableIds.elSymbol
        ),
        "MS...." to BrandLogoConfig(
            resId = DrawableIds.msLogo,
            placeholderImageResId = DrawableIds.msColorful,
            mapResId = DrawableIds.msFloorMap,
            placeholderLogoResId = DrawableIds.msSymbol
        ),
        "QIAS.." to BrandLogoConfig(
            resId = DrawableIds.qiasLogo,
            placeholderImageResId = DrawableIds.qiColorful,
            mapResId = DrawableIds.qiFloorMap,
        ),
        "QIHO.." to BrandLogoConfig(
            resId = DrawableIds.qihoLogo,
            placeholderImageResId = DrawableIds.qiColorful,
            mapResId = DrawableIds.qiFloorMap,
        ),
        "QIHS.." to BrandLogoConfig(
            resId = DrawableIds.qihsLogo,
            placeholderImageResId = DrawableIds.qiColorful,
            mapResId = DrawableIds.qiFloorMap,
        ),
        "QIIN.." to BrandLogoConfig(
            resId = DrawableIds.qiinLogo,
            placeholderImageResId = DrawableIds.qiColorful,
            mapResId = DrawableIds.qiFloorMap,
        ),
        "QIRE.." to BrandLogoConfig(
            resId = DrawableIds.qireLogo,
            placeholderImageResId = DrawableIds.qiColorful,
            mapResId = DrawableIds.qiFloorMap,
        ),
        "QISU.." to BrandLogoConfig(
            resId = DrawableIds.qisuLogo,
            placeholderImageResId = DrawableIds.qiColorful,
            mapResId = DrawableIds.qiFloorMap,
        ),
        "QI...." to BrandLogoConfig(
            resId = DrawableIds.qiLogo,
            placeholderImageResId = DrawableIds.qiColorful,
            mapResId = DrawableIds.qiFloorMap,
            placeholderLogoResId = DrawableIds.qiSymbol
        ),
        "RWAS.." to BrandLogoConfig(
            resId = DrawableIds.rwasLogo,
            placeholderImageResId = DrawableIds.rwColorful,
            mapResId = DrawableIds.rwFloorMap,
        ),
        "RW...." to BrandLogoConfig(
            resId = DrawableIds.rwLogo,
            placeholderImageResId = DrawableIds.rwColorful,
            mapResId = DrawableIds.rwFloorMap,
            placeholderLogoResId = DrawableIds.rwSymbol
        ),
        "SB...." to BrandLogoConfig(
            resId = DrawableIds.sbLogo,
            placeholderImageResId = DrawableIds.sbColorful,
            mapResId = DrawableIds.sbFloorMap,
            placeholderLogoResId = DrawableIds.sbSymbol
        ),
        "SLAS.." to BrandLogoConfig(
            resId = DrawableIds.slasLogo,
            placeholderImageResId = DrawableIds.slColorful,
            mapResId = DrawableIds.slFloorMap,
        ),
        "SLIN.." to BrandLogoConfig(
            resId = DrawableIds.slinLogo,
            placeholderImageResId = DrawableIds.slColorful,
            mapResId = DrawableIds.slFloorMap,
        ),
        "SL...." to BrandLogoConfig(
            resId = DrawableIds.slLogo,
            placeholderImageResId = DrawableIds.slColorful,
            mapResId = DrawableIds.slFloorMap,
            placeholderLogoResId = DrawableIds.slSymbol
        ),
        "WS...." to BrandLogoConfig(
            resId = DrawableIds.wsLogo,
            placeholderImageResId = DrawableIds.slColorful,
            mapResId = DrawableIds.wsFloorMap,
            placeholderLogoResId = DrawableIds.wsSymbol
        ),
        "ZO...." to BrandLogoConfig(
            resId = DrawableIds.zoLogo,
            altResId = DrawableIds.zoAltLogo,
        ),
        "SC...." to BrandLogoConfig(
            resId = DrawableIds.scLogo,
            altResId = DrawableIds.scAltLogo,
        ),
        "BL...." to BrandLogoConfig(
            resId = DrawableIds.blLogo,
            altResId = DrawableIds.blAltLogo,
        ),
        "DR...." to BrandLogoConfig(
            resId = DrawableIds.drLogo,
            altResId = DrawableIds.drAltLogo,
        ),
        "NW...." to BrandLogoConfig(
            resId = DrawableIds.nwLogo,
            altResId = DrawableIds.nwAltLogo,
        ),
        "RF...." to BrandLogoConfig(
            resId = DrawableIds.rfLogo,
            altResId = DrawableIds.rfAltLogo,
        ),
        "SN...." to BrandLogoConfig(
            resId = DrawableIds.snLogo,
            altResId = DrawableIds.snAltLogo,
        ),
        "PN...." to BrandLogoConfig(
            resId = DrawableIds.acLogo,
            placeholderImageResId = DrawableIds.acColorful,
            mapResId = DrawableIds.acFloorMap,
        ),
        "EV...." to BrandLogoConfig(
            resId = DrawableIds.evLogo,
            placeholderImageResId = DrawableIds.evColorful,
            mapResId = DrawableIds.evFloorMap,
            placeholderLogoResId = DrawableIds.evSymbol
        ),
        "EC...." to BrandLogoConfig(
            resId = DrawableIds.acLogo,
            placeholderImageResId = DrawableIds.acColorful,
            mapResId = DrawableIds.acFloorMap,
        ),
        "CX...." to BrandLogoConfig(
            resId = DrawableIds.cxLogo,
            placeholderImageResId = DrawableIds.cxColorful,
            mapResId = DrawableIds.cxFloorMap,
            placeholderLogoResId = DrawableIds.cxSymbol
        ),
        "RA...." to BrandLogoConfig(
            resId = DrawableIds.raLogo,
            placeholderImageResId = DrawableIds.raColorful,
            mapResId = DrawableIds.raFloorMap,
            placeholderLogoResId = DrawableIds.raSymbol
        ),
        "RD...." to BrandLogoConfig(
            resId = DrawableIds.rdLogo,
            placeholderImageResId = DrawableIds.rdColorful,
            mapResId = DrawableIds.rdFloorMap,
            placeholderLogoResId = DrawableIds.rdSymbol
        ),
        "RB...." to BrandLogoConfig(
            resId = DrawableIds.rbLogo,
            placeholderImageResId = DrawableIds.rbColorful,
            mapResId = DrawableIds.rbFloorMap,
            placeholderLogoResId = DrawableIds.rbSymbol
        ),
        "PD...." to BrandLogoConfig(
            resId = DrawableIds.pdLogo,
            placeholderImageResId = DrawableIds.pdColorful,
            mapResId = DrawableIds.pdFloorMap,
            placeholderLogoResId = DrawableIds.pdSymbol
        ),
        "PK...." to BrandLogoConfig(
            resId = DrawableIds.pkLogo,
            placeholderImageResId = DrawableIds.pkColorful,
            mapResId = DrawableIds.pkFloorMap,
            placeholderLogoResId = DrawableIds.pkSymbol
        ),
        "RR...." to BrandLogoConfig(
            resId = DrawableIds.rrLogo,
            placeholderImageResId = DrawableIds.rrColorful,
            mapResId = DrawableIds.rrFloorMap,
            placeholderLogoResId = DrawableIds.rrSymbol
        ),
        "RV...." to BrandLogoConfig(
            resId = DrawableIds.rvLogo,
            placeholderImageResId = DrawableIds.rvColorful,
            mapResId = DrawableIds.rvFloorMap,
            placeholderLogoResId = DrawableIds.rvSymbol
        ),
        "RC...." to BrandLogoConfig(
            resId = DrawableIds.rcLogo,
            placeholderImageResId = DrawableIds.rcColorful,
            mapResId = DrawableIds.rcFloorMap,
            placeholderLogoResId = DrawableIds.rcSymbol
        ),
        "SH...." to BrandLogoConfig(
            resId = DrawableIds.shLogo,
            placeholderImageResId = DrawableIds.shColorful,
            mapResId = DrawableIds.shFloorMap
        ),
        "SS...." to BrandLogoConfig(
            resId = DrawableIds.ssLogo,
            placeholderImageResId = DrawableIds.ssColorful,
            mapResId = DrawableIds.shFloorMap
        ),
        "(GF|FA|LA|CM|EX)...." to BrandLogoConfig(
            resId = DrawableIds.acLogo,
            placeholderImageResId = DrawableIds.acColorful,
            mapResId = DrawableIds.acFloorMap
        ),
        "WG...." to BrandLogoConfig(
            resId = DrawableIds.acLogo,
            placeholderImageResId = DrawableIds.acColorful,
            mapResId = DrawableIds.acFloorMap
        ),
        "SWHO.." to BrandLogoConfig(
            resId = DrawableIds.acLogo,
            placeholderImageResId = DrawableIds.acColorful,
            mapResId = DrawableIds.acFloorMap
        ),
        "......" to BrandLogoConfig(
            resId = DrawableIds.defaultLogo,
            placeholderImageResId = DrawableIds.defaultColorful,
            mapResId = DrawableIds.defaultFloorMap
        )
    ),
    brandMarksConfig = mutableMapOf(
        "ACHO(MX|US)" to "r",
        "ACHO.." to "tm",
        "ACRE(MX|US)" to "r",
        "ACRE.." to "tm",
        "AC..(CA|MX|US)" to "r",
        "AC...." to "tm",
        "BRHO(CA|MX|US)" to "r",
        "BRHO.." to "tm",
        "BRHS(CA|MX|US)" to "r",
        "BRHS.." to "tm",
        "BRSU(CA|MX|US)" to "r",
        "BRSU" to "tm",
        "BR..US" to "r",
        "BR...." to "tm",
        "CCHO.." to "tm",
        "CC...." to "tm",
        "CIAS(CA|US)" to "r",
        "CIAS.." to "tm",
        "CIHOCA" to "r",
        "CIHO.." to "tm",
        "CIHSCA" to "r",
        "CIHS.." to "tm",
        "CIIN(CA|US)" to "r",
        "CIIN.." to "tm",
        "CIRECA" to "r",
        "CIRE.." to "tm",
        "CI..US" to "r",
        "CI...." to "tm",
        "CLASCA" to "r",
        "CLAS.." to "tm",
        "CLCCCA" to "r",
        "CLCC.." to "tm",
        "CLHOCA" to "r",
        "CLHO.." to "tm",
        "CLHS(CA|US)" to "r",
        "CLHS.." to "tm",
        "CLINCA" to "r",
        "CLIN.." to "tm",
        "CLPT(CA|US)" to "r",
        "CLPT.." to "tm",
        "CLRE(CA|MX|US)" to "r",
        "CLRE.." to "tm",
        "CLSU(CA|MX|US)" to "r",
        "CLSU.." to "tm",
        "CL...." to "tm",
        "CSSUUS" to "r",
        "CSSU.." to "tm",
        "CS..(CA|MX|US)" to "r",
        "CS...." to "tm",
        "ELAS(CA|US)" to "r",
        "ELAS.." to "tm",
        "ELLO(CA|MX|US)" to "r",
        "ELLO.." to "tm",
        "EL..(CA|MX|US)" to "r",
        "EL...." to "tm",
        "(GF|FA|LA|CM|EX)...." to "tm",
        "MSES(MX|US)" to "r",
        "MSES.." to "tm",
        "MSSU(MX|US)" to "r",
        "MSSU.." to "tm",
        "MS..US" to "r",
        "MS...." to "tm",
        "QIAS.." to "tm",
        "QIHO.." to "tm",
        "QIHS.." to "tm",
        "QIIN.." to "tm",
        "QIRE.." to "tm",
        "QISU.." to "tm",
        "QI...." to "tm",
        "RWASUS" to "r",
        "RWAS.." to "tm",
        "RWIN(CA|MX|US)" to "r",
        "RWIN.." to "tm",
        "RWSU(CA|MX|US)" to "r",
        "RWSU.." to "tm",
        "RW..(CA|MX|US)" to "r",
        "RW...." to "tm",
        "SB..(CA|US)" to "r",
        "SB...." to "tm",
        "SLASCA" to "r",
        "SLAS.." to "tm",
        "SLIN(CA|MX|US)" to "r",
        "SLIN.." to "tm",
        "SL..US" to "r",
        "SL...." to "tm",
        "WSSU.." to "r",
        "WS..US" to "r",
        "WS...." to "tm",
        "EV...." to "tm",
        "FRHO(CA|MX|US)" to "r",
        "FRHO.." to "tm",
        "CX...." to "r",
        "RA...." to "r",
        "RD..(US|MX|CA)" to "r",
        "RD...." to "tm",
        "RB...." to "tm",
        "PD...." to "r",
        "PK...." to "r",
        "RR...." to "r",
        "RV..(CA|MX|US)" to "r",
        "RV...." to "tm",
        "RC...." to "r",
        "SH...." to "r",
        "SS...." to "r",
        "SWHO.." to "r"
    )
)
