/*
 * Holds one person record as an immutable value whose equality, hashing and copy come from all
 * twenty-two constructor properties.
 */
package com.ixroro.persistence

/**
 * Only id is non-null; every other property, including isPrivate, may be null, so readers must
 * handle absent values.
 */
public data class DbPerson(
  public val id: String,
  public val chatUserId: String?,
  public val username: String?,
  public val name: String?,
  public val firstName: String?,
  public val lastName: String?,
  public val email: String?,
  public val company: String?,
  public val position: String?,
  public val location: String?,
  public val booth: String?,
  public val about: String?,
  public val url: String?,
  public val avatarUrl: String?,
  public val facebookUrl: String?,
  public val twitterUrl: String?,
  public val linkedinUrl: String?,
  public val instagramUrl: String?,
  public val snapchatUrl: String?,
  public val shortLink: String?,
  public val videoStreamUrl: String?,
  public val isPrivate: Boolean?
)
