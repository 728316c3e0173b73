/*
 * Holds one point result as a Gson-mapped record: id, color, location, name, an optional distance,
 * type id, picture list, group id, and like and favorite counts. equals, hashCode and toString all
 * cover the ten fields in declaration order, so equal instances hash alike.
 */
package com.ixvelor.commonsmodel;

import com.google.gson.annotations.SerializedName;
import com.ixvelor.commonsmodel.kotlin.Point;

import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class SearchPOIOutput {
  @SerializedName("id")
  @Nonnull
  public String id;

  @SerializedName("color")
  @Nonnull
  public String color;

  @SerializedName("location")
  @Nonnull
  public Point location;

  @SerializedName("name")
  @Nonnull
  public String name;

  /**
   * distance is the only nullable field. Double.equals compares bit patterns, so 0.0 and -0.0
   * differ and NaN equals NaN, unlike ==.
   */
  @SerializedName("distance")
  @Nullable
  public Double distance;

  @SerializedName("typeId")
  @Nonnull
  public String typeId;

  /**
   * List equality depends on order, so the same pictures in a different order make two results
   * unequal.
   */
  @SerializedName("pictures")
  @Nonnull
  public List<String> pictures;

  @SerializedName("groupId")
  @Nonnull
  public String groupId;

  /**
   * likes and favorites are boxed Integer values compared by value through Integer.equals, and
   * each Integer hashes to its own value.
   */
  @SerializedName("likes")
  @Nonnull
  public Integer likes;

  @SerializedName("favorites")
  @Nonnull
  public Integer favorites;

  public SearchPOIOutput() {
  }

  @Override
  public boolean equals(final Object o) {
    if (this == o) {
      return true;
    }
    // An exact class match is required, so a subclass instance never compares equal.
    if ((o == null) || (SearchPOIOutput.class != o.getClass())) {
      return false;
    }
    final SearchPOIOutput searchPOIOutput = (SearchPOIOutput) o;
    // Compares the ten fields null-safely in order and stops at the first one that differs.
    return !((id != null)?!id.equals(searchPOIOutput.id):(searchPOIOutput.id != null))&&!((color != null)?!color.equals(searchPOIOutput.color):(searchPOIOutput.color != null))&&!((location != null)?!location.equals(searchPOIOutput.location):(searchPOIOutput.location != null))&&!((name != null)?!name.equals(searchPOIOutput.name):(searchPOIOutput.name != null))&&!((distance != null)?!distance.equals(searchPOIOutput.distance):(searchPOIOutput.distance != null))&&!((typeId != null)?!typeId.equals(searchPOIOutput.typeId):(searchPOIOutput.typeId != null))&&!((pictures != null)?!pictures.equals(searchPOIOutput.pictures):(searchPOIOutput.pictures != null))&&!((groupId != null)?!groupId.equals(searchPOIOutput.groupId):(searchPOIOutput.groupId != null))&&!((likes != null)?!likes.equals(searchPOIOutput.likes):(searchPOIOutput.likes != null))&&((favorites != null)?favorites.equals(searchPOIOutput.favorites):(searchPOIOutput.favorites == null));
  }

  @Override
  public int hashCode() {
    // Folds the ten field hashes as 31 * result + hash, with a null field counting as 0; results
    // that exceed int range wrap without error.
    int result = ((id != null) ? id.hashCode() : 0);
    result = (31 * result) + ((color != null) ? color.hashCode() : 0);
    result = (31 * result) + ((location != null) ? location.hashCode() : 0);
    result = (31 * result) + ((name != null) ? name.hashCode() : 0);
    result = (31 * result) + ((distance != null) ? distance.hashCode() : 0);
    result = (31 * result) + ((typeId != null) ? typeId.hashCode() : 0);
    result = (31 * result) + ((pictures != null) ? pictures.hashCode() : 0);
    result = (31 * result) + ((groupId != null) ? groupId.hashCode() : 0);
    result = (31 * result) + ((likes != null) ? likes.hashCode() : 0);
    result = (31 * result) + ((favorites != null) ? favorites.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // A null distance prints as null, and location and pictures print through their own toString.
    return ((((((((((((((((((("SearchPOIOutput {id=" + id) + ", color=") + color) + ", location=") + location) + ", name=") + name) + ", distance=") + distance) + ", typeId=") + typeId) + ", pictures=") + pictures) + ", groupId=") + groupId) + ", likes=") + likes) + ", favorites=") + favorites) + "}";
  }

  public SearchPOIOutput(@Nonnull
  final String id, @Nonnull
  final String color, @Nonnull
  final Point location, @Nonnull
  final String name, @Nullable
  final Double distance, @Nonnull
  final String typeId, @Nonnull
  final List<String> pictures, @Nonnull
  final String groupId, @Nonnull
  final Integer likes, @Nonnull
  final Integer favorites) {
    this.id=id;
    this.color=color;
    this.location=location;
    this.name=name;
    this.distance=distance;
    this.typeId=typeId;
    this.pictures=pictures;
    this.groupId=groupId;
    this.likes=likes;
    this.favorites=favorites;
  }
}
