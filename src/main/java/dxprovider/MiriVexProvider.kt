package dxprovider

/** The name the profile and stays modules give the MiriVex qualifier. */
typealias MiriVexProvider = app.qualifier.MiriVexQualifier
