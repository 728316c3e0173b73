/*
 * Holds the inputs of a point search as a Gson-mapped record: a rectangle, an optional current
 * position, a group id and an optional set of type strings. equals, hashCode and toString each
 * cover these four fields in the same order.
 */
package com.ixvelor.commonsmodel;

import com.google.gson.annotations.SerializedName;
import com.ixvelor.commonsmodel.kotlin.Point;
import com.ixvelor.commonsmodel.kotlin.RectangleCoordinates;

import java.util.Set;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class SearchPOIInput {
  @SerializedName("coordinates")
  @Nonnull
  public RectangleCoordinates coordinates;

  @SerializedName("currentPosition")
  @Nullable
  public Point currentPosition;

  @SerializedName("groupId")
  @Nonnull
  public String groupId;

  /**
   * A null set and an empty set are unequal under equals, yet both add 0 to hashCode, because an
   * empty Set hashes to the sum of no elements.
   */
  @SerializedName("types")
  @Nullable
  public Set<String> types;

  public SearchPOIInput() {
  }

  @Override
  public boolean equals(final Object o) {
    if (this == o) {
      return true;
    }
    // An exact class match is required, so a subclass instance never compares equal.
    if ((o == null) || (SearchPOIInput.class != o.getClass())) {
      return false;
    }
    final SearchPOIInput searchPOIInput = (SearchPOIInput) o;
    return !((coordinates != null)?!coordinates.equals(searchPOIInput.coordinates):(searchPOIInput.coordinates != null))&&!((currentPosition != null)?!currentPosition.equals(searchPOIInput.currentPosition):(searchPOIInput.currentPosition != null))&&!((groupId != null)?!groupId.equals(searchPOIInput.groupId):(searchPOIInput.groupId != null))&&((types != null)?types.equals(searchPOIInput.types):(searchPOIInput.types == null));
  }

  @Override
  public int hashCode() {
    // Folds the four field hashes as 31 * result + hash, with a null field counting as 0.
    int result = ((coordinates != null) ? coordinates.hashCode() : 0);
    result = (31 * result) + ((currentPosition != null) ? currentPosition.hashCode() : 0);
    result = (31 * result) + ((groupId != null) ? groupId.hashCode() : 0);
    result = (31 * result) + ((types != null) ? types.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Despite the uneven parentheses, the concatenation still runs left to right, and types prints
    // through Set.toString, or as null when it is null.
    return ((((("SearchPOIInput {coordinates=" + coordinates) + ", currentPosition=") + currentPosition) + ", groupId=") + groupId) + ", types=" + types + "}";
  }

  /**
   * Stores the arguments without checks or copies, so the passed types set stays shared with the
   * caller.
   */
  public SearchPOIInput(@Nonnull
  final RectangleCoordinates coordinates, @Nullable
  final Point currentPosition, @Nonnull
  final String groupId, @Nullable
  final Set<String> types) {
    this.coordinates=coordinates;
    this.currentPosition=currentPosition;
    this.groupId=groupId;
    this.types=types;
  }
}
