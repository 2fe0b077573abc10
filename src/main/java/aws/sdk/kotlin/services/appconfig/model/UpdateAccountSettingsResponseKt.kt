@file:JvmName("UpdateAccountSettingsResponseKt")

package aws.sdk.kotlin.services.appconfig.model

// Companion used to build DeletionProtectionSettings from DSL blocks.
internal val buildDeletionProtectionSettings: aws.sdk.kotlin.services.appconfig.model.DeletionProtectionSettings.Companion = aws.sdk.kotlin.services.appconfig.model.DeletionProtectionSettings.Companion
