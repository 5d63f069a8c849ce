/*
 * Gson-mapped migrate prompt with title, description, button title, package name and an enabled
 * flag, each nullable so absent keys stay null.
 */
package com.selbevo.sportsbuzz11.api.model.login.response

import com.google.gson.annotations.SerializedName

data class ResMigrate(
    @SerializedName("button_title")
    val buttonTitle: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("enabled")
    val enabled: Boolean?,
    @SerializedName("package_name")
    val packageName: String?,
    @SerializedName("title")
    val title: String?
)
