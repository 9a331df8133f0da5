/*
 * Pairs a Firebase installation ID with its auth token, and either one may be null.
 */
package installation

data class FirebaseInstallationId(val fid: String?, val authToken: String?)
