package app.hotel

val rules: BrandConfigs = BrandConfigs(
    ruleMap = mapOf(
        "AC...." to BrandLogoConfig(
            logoRes = DrawableIds.acLogo,
            colorfulRes = DrawableIds.acColorful,
            floorMapRes = DrawableIds.acFloorMap,
            symbolRes = DrawableIds.acSymbol
        ),
        "BR...." to BrandLogoConfig(
            logoRes = DrawableIds.brLogo,
            inverseRes = DrawableIds.brInverse,
            colorfulRes = DrawableIds.brColorful,
            floorMapRes = DrawableIds.brFloorMap,
            symbolRes = DrawableIds.brSymbol
        ),
        "CC...." to BrandLogoConfig(
            logoRes = DrawableIds.acLogo,
            colorfulRes = DrawableIds.acColorful,
            floorMapRes = DrawableIds.acFloorMap,
            symbolRes = DrawableIds.acSymbol
        ),
        "CIAS.." to BrandLogoConfig(
            logoRes = DrawableIds.ciasLogo,
            colorfulRes = DrawableIds.ciColorful,
            floorMapRes = DrawableIds.ciFloorMap,
        ),
        "CIHO.." to BrandLogoConfig(
            logoRes = DrawableIds.cihoLogo,
            colorfulRes = DrawableIds.ciColorful,
            floorMapRes = DrawableIds.ciFloorMap,
        ),
        "CIHS.." to BrandLogoConfig(
            logoRes = DrawableIds.cihsLogo,
            colorfulRes = DrawableIds.ciColorful,
            floorMapRes = DrawableIds.ciFloorMap,
        ),
        "CIIN.." to BrandLogoConfig(
            logoRes = DrawableIds.ciLogo,
            colorfulRes = DrawableIds.ciColorful,
            floorMapRes = DrawableIds.ciFloorMap,
        ),
        "CIRE.." to BrandLogoConfig(
            logoRes = DrawableIds.cireLogo,
            colorfulRes = DrawableIds.ciColorful,
            floorMapRes = DrawableIds.ciFloorMap,
        ),
        "CI...." to BrandLogoConfig(
            logoRes = DrawableIds.ciLogo,
            colorfulRes = DrawableIds.ciColorful,
            floorMapRes = DrawableIds.ciFloorMap,
            symbolRes = DrawableIds.ciSymbol
        ),
        "CLAS.." to BrandLogoConfig(
            logoRes = DrawableIds.clasLogo,
            colorfulRes = DrawableIds.clColorful,
            floorMapRes = DrawableIds.clFloorMap,
        ),
        "CLBB.." to BrandLogoConfig(
            logoRes = DrawableIds.clbbLogo,
            colorfulRes = DrawableIds.clColorful,
            floorMapRes = DrawableIds.clFloorMap,
        ),
        "CLCC.." to BrandLogoConfig(
            logoRes = DrawableIds.clccLogo,
            colorfulRes = DrawableIds.clColorful,
            floorMapRes = DrawableIds.clFloorMap,
        ),
        "CLHO.." to BrandLogoConfig(
            logoRes = DrawableIds.clhoLogo,
            colorfulRes = DrawableIds.clColorful,
            floorMapRes = DrawableIds.clFloorMap,
        ),
        "CLHS.." to BrandLogoConfig(
            logoRes = DrawableIds.clLogo,
            colorfulRes = DrawableIds.clColorful,
            floorMapRes = DrawableIds.clFloorMap,
        ),
        "CLIN.." to BrandLogoConfig(
            logoRes = DrawableIds.clbbLogo,
            colorfulRes = DrawableIds.clColorful,
            floorMapRes = DrawableIds.clFloorMap,
        ),
        "CLPT.." to BrandLogoConfig(
            logoRes = DrawableIds.clptLogo,
            colorfulRes = DrawableIds.clptColorful,
            floorMapRes = DrawableIds.clptFloorMap,
            symbolRes = DrawableIds.clptSymbol
        ),
        "CLRE.." to BrandLogoConfig(
            logoRes = DrawableIds.clLogo,
            colorfulRes = DrawableIds.clColorful,
            floorMapRes = DrawableIds.clFloorMap,
        ),
        "CLSI.." to BrandLogoConfig(
            logoRes = DrawableIds.clLogo,
            colorfulRes = DrawableIds.clColorful,
            floorMapRes = DrawableIds.clFloorMap,
        ),
        "CLSU.." to BrandLogoConfig(
            logoRes = DrawableIds.clLogo,
            colorfulRes = DrawableIds.clColorful,
            floorMapRes = DrawableIds.clFloorMap,
        ),
        "CLPT.." to BrandLogoConfig(
            logoRes = DrawableIds.clptLogo,
            colorfulRes = DrawableIds.clptColorful,
            floorMapRes = DrawableIds.clptFloorMap,
        ),
        "CL...." to BrandLogoConfig(
            logoRes = DrawableIds.clLogo,
            colorfulRes = DrawableIds.clColorful,
            floorMapRes = DrawableIds.clFloorMap,
            symbolRes = DrawableIds.clSymbol
        ),
        "CS...." to BrandLogoConfig(
            logoRes = DrawableIds.csLogo,
            colorfulRes = DrawableIds.ciColorful,
            floorMapRes = DrawableIds.ciFloorMap,
            symbolRes = DrawableIds.csSymbol
        ),
        "ELAS.." to BrandLogoConfig(
            logoRes = DrawableIds.elasLogo,
            colorfulRes = DrawableIds.elColorful,
            floorMapRes = DrawableIds.elFloorMap
        ),
        "EL...." to BrandLogoConfig(
            logoRes = DrawableIds.elLogo,
            colorfulRes = DrawableIds.elColorful,
            floorMapRes = DrawableIds.elFloorMap,
            symbolRes = DrawableIds.elSymbol
        ),
        "MS...." to BrandLogoConfig(
            logoRes = DrawableIds.msLogo,
            colorfulRes = DrawableIds.msColorful,
            floorMapRes = DrawableIds.msFloorMap,
            symbolRes = DrawableIds.msSymbol
        ),
        "QIAS.." to BrandLogoConfig(
            logoRes = DrawableIds.qiasLogo,
            colorfulRes = DrawableIds.qiColorful,
            floorMapRes = DrawableIds.qiFloorMap,
        ),
        "QIHO.." to BrandLogoConfig(
            logoRes = DrawableIds.qihoLogo,
            colorfulRes = DrawableIds.qiColorful,
            floorMapRes = DrawableIds.qiFloorMap,
        ),
        "QIHS.." to BrandLogoConfig(
            logoRes = DrawableIds.qihsLogo,
            colorfulRes = DrawableIds.qiColorful,
            floorMapRes = DrawableIds.qiFloorMap,
        ),
        "QIIN.." to BrandLogoConfig(
            logoRes = DrawableIds.qiinLogo,
            colorfulRes = DrawableIds.qiColorful,
            floorMapRes = DrawableIds.qiFloorMap,
        ),
        "QIRE.." to BrandLogoConfig(
            logoRes = DrawableIds.qireLogo,
            colorfulRes = DrawableIds.qiColorful,
            floorMapRes = DrawableIds.qiFloorMap,
        ),
        "QISU.." to BrandLogoConfig(
            logoRes = DrawableIds.qisuLogo,
            colorfulRes = DrawableIds.qiColorful,
            floorMapRes = DrawableIds.qiFloorMap,
        ),
        "QI...." to BrandLogoConfig(
            logoRes = DrawableIds.qiLogo,
            colorfulRes = DrawableIds.qiColorful,
            floorMapRes = DrawableIds.qiFloorMap,
            symbolRes = DrawableIds.qiSymbol
        ),
        "RWAS.." to BrandLogoConfig(
            logoRes = DrawableIds.rwasLogo,
            colorfulRes = DrawableIds.rwColorful,
            floorMapRes = DrawableIds.rwFloorMap,
        ),
        "RW...." to BrandLogoConfig(
            logoRes = DrawableIds.rwLogo,
            colorfulRes = DrawableIds.rwColorful,
            floorMapRes = DrawableIds.rwFloorMap,
            symbolRes = DrawableIds.rwSymbol
        ),
        "SB...." to BrandLogoConfig(
            logoRes = DrawableIds.sbLogo,
            colorfulRes = DrawableIds.sbColorful,
            floorMapRes = DrawableIds.sbFloorMap,
            symbolRes = DrawableIds.sbSymbol
        ),
        "SLAS.." to BrandLogoConfig(
            logoRes = DrawableIds.slasLogo,
            colorfulRes = DrawableIds.slColorful,
            floorMapRes = DrawableIds.slFloorMap,
        ),
        "SLIN.." to BrandLogoConfig(
            logoRes = DrawableIds.slinLogo,
            colorfulRes = DrawableIds.slColorful,
            floorMapRes = DrawableIds.slFloorMap,
        ),
        "SL...." to BrandLogoConfig(
            logoRes = DrawableIds.slLogo,
            colorfulRes = DrawableIds.slColorful,
            floorMapRes = DrawableIds.slFloorMap,
            symbolRes = DrawableIds.slSymbol
        ),
        "WS...." to BrandLogoConfig(
            logoRes = DrawableIds.wsLogo,
            colorfulRes = DrawableIds.slColorful,
            floorMapRes = DrawableIds.wsFloorMap,
            symbolRes = DrawableIds.wsSymbol
        ),
        "ZO...." to BrandLogoConfig(
            logoRes = DrawableIds.zoLogo,
            altLogoRes = DrawableIds.zoAltLogo,
        ),
        "SC...." to BrandLogoConfig(
            logoRes = DrawableIds.scLogo,
            altLogoRes = DrawableIds.scAltLogo,
        ),
        "BL...." to BrandLogoConfig(
            logoRes = DrawableIds.blLogo,
            altLogoRes = DrawableIds.blAltLogo,
        ),
        "DR...." to BrandLogoConfig(
            logoRes = DrawableIds.drLogo,
            altLogoRes = DrawableIds.drAltLogo,
        ),
        "NW...." to BrandLogoConfig(
            logoRes = DrawableIds.nwLogo,
            altLogoRes = DrawableIds.nwAltLogo,
        ),
        "RF...." to BrandLogoConfig(
            logoRes = DrawableIds.rfLogo,
            altLogoRes = DrawableIds.rfAltLogo,
        ),
        "SN...." to BrandLogoConfig(
            logoRes = DrawableIds.snLogo,
            altLogoRes = DrawableIds.snAltLogo,
        ),
        "PN...." to BrandLogoConfig(
            logoRes = DrawableIds.acLogo,
            colorfulRes = DrawableIds.acColorful,
            floorMapRes = DrawableIds.acFloorMap,
        ),
        "EV...." to BrandLogoConfig(
            logoRes = DrawableIds.evLogo,
            colorfulRes = DrawableIds.evColorful,
            floorMapRes = DrawableIds.evFloorMap,
            symbolRes = DrawableIds.evSymbol
        ),
        "EC...." to BrandLogoConfig(
            logoRes = DrawableIds.acLogo,
            colorfulRes = DrawableIds.acColorful,
            floorMapRes = DrawableIds.acFloorMap,
        ),
        "CX...." to BrandLogoConfig(
            logoRes = DrawableIds.cxLogo,
            colorfulRes = DrawableIds.cxColorful,
            floorMapRes = DrawableIds.cxFloorMap,
            symbolRes = DrawableIds.cxSymbol
        ),
        "RA...." to BrandLogoConfig(
            logoRes = DrawableIds.raLogo,
            colorfulRes = DrawableIds.raColorful,
            floorMapRes = DrawableIds.raFloorMap,
            symbolRes = DrawableIds.raSymbol
        ),
        "RD...." to BrandLogoConfig(
            logoRes = DrawableIds.rdLogo,
            colorfulRes = DrawableIds.rdColorful,
            floorMapRes = DrawableIds.rdFloorMap,
            symbolRes = DrawableIds.rdSymbol
        ),
        "RB...." to BrandLogoConfig(
            logoRes = DrawableIds.rbLogo,
            colorfulRes = DrawableIds.rbColorful,
            floorMapRes = DrawableIds.rbFloorMap,
            symbolRes = DrawableIds.rbSymbol
        ),
        "PD...." to BrandLogoConfig(
            logoRes = DrawableIds.pdLogo,
            colorfulRes = DrawableIds.pdColorful,
            floorMapRes = DrawableIds.pdFloorMap,
            symbolRes = DrawableIds.pdSymbol
        ),
        "PK...." to BrandLogoConfig(
            logoRes = DrawableIds.pkLogo,
            colorfulRes = DrawableIds.pkColorful,
            floorMapRes = DrawableIds.pkFloorMap,
            symbolRes = DrawableIds.pkSymbol
        ),
        "RR...." to BrandLogoConfig(
            logoRes = DrawableIds.rrLogo,
            colorfulRes = DrawableIds.rrColorful,
            floorMapRes = DrawableIds.rrFloorMap,
            symbolRes = DrawableIds.rrSymbol
        ),
        "RV...." to BrandLogoConfig(
            logoRes = DrawableIds.rvLogo,
            colorfulRes = DrawableIds.rvColorful,
            floorMapRes = DrawableIds.rvFloorMap,
            symbolRes = DrawableIds.rvSymbol
        ),
        "RC...." to BrandLogoConfig(
            logoRes = DrawableIds.rcLogo,
            colorfulRes = DrawableIds.rcColorful,
            floorMapRes = DrawableIds.rcFloorMap,
            symbolRes = DrawableIds.rcSymbol
        ),
        "SH...." to BrandLogoConfig(
            logoRes = DrawableIds.shLogo,
            colorfulRes = DrawableIds.shColorful,
            floorMapRes = DrawableIds.shFloorMap
        ),
        "SS...." to BrandLogoConfig(
            logoRes = DrawableIds.ssLogo,
            colorfulRes = DrawableIds.ssColorful,
            floorMapRes = DrawableIds.shFloorMap
        ),
        "(GF|FA|LA|CM|EX)...." to BrandLogoConfig(
            logoRes = DrawableIds.acLogo,
            colorfulRes = DrawableIds.acColorful,
            floorMapRes = DrawableIds.acFloorMap
        ),
        "WG...." to BrandLogoConfig(
            logoRes = DrawableIds.acLogo,
            colorfulRes = DrawableIds.acColorful,
            floorMapRes = DrawableIds.acFloorMap
        ),
        "SWHO..." to BrandLogoConfig(
            logoRes = DrawableIds.acLogo,
            colorfulRes = DrawableIds.acColorful,
            floorMapRes = DrawableIds.acFloorMap
        ),
        "......" to BrandLogoConfig(
            logoRes = DrawableIds.defaultLogo,
            colorfulRes = DrawableIds.defaultColorful,
            floorMapRes = DrawableIds.defaultFloorMap
        )
    ),
    brandTypeMap = mapOf(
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
        "SWHO...." to "r"
    )
)
