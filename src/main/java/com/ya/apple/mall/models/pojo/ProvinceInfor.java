/*
 * Holds the region reply as a three-level tree of provinces holding cities holding areas, each
 * node with an Id, ParentId and Name. Every level implements Serializable, so the whole tree can
 * be written with Java serialization.
 */
package com.ya.apple.mall.models.pojo;

import java.io.Serializable;
import java.util.List;

public class ProvinceInfor extends SireBaseInfor implements Serializable {
   public int Code;
   public String RequestId;
   public String Msg;
   public String ExceptionMsg;
   public ResultEntity Result;

    @Override
    public int getResCode() {
        return Code;
    }
    @Override
    public String getMSG() {
        return Msg;
    }


    public static class ResultEntity implements Serializable {

      public boolean IsModified;
      public String Dv;
      /**
       * Regions is the province list. IsModified and Dv are stored alongside it but nothing in
       * this class reads them.
       */
      public List<ProvinceEntity> Regions;


      public static class ProvinceEntity implements Serializable {

         public int ParentId;
         public int Id;
         public String Name;
         public List<CityEntity> Children;

         public String getName() {
            return Name;
         }

         public List<CityEntity> getChildren() {
            return Children;
         }

         /**
          * toString returns only Name, so anything that renders a node as text shows the region
          * name, or null when Name is null. City and Area nodes do the same.
          */
         @Override
         public String toString() {
            return Name ;
         }

         public static class CityEntity implements Serializable {
          public int ParentId;
          public int Id;
          public String Name;
          public List<AreaEntity> Children;

          public String getName() {
             return Name;
          }

          public List<AreaEntity> getChildren() {
             return Children;
          }

          @Override
            public String toString() {
               return Name ;
            }

            public static class AreaEntity implements Serializable {
             public int ParentId;
             public int Id;
             public String Name;
             /**
              * Areas are the leaves, and Children is typed List<?> because no deeper level is
              * modeled.
              */
             public List<?> Children;

             public int getId() {
                return Id;
             }

             public String getName() {
                return Name;
             }

             @Override
                public String toString() {
                   return Name ;
                }
            }

         }

      }
   }
}
