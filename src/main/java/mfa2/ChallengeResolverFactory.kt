package mfa2

fun create(): ChallengeResolver = MfaChallengeInterceptor()
