-- The categories a person's status can be changed to (UpdatePersonStatus): code, label.
SELECT code, label FROM person_category_mst ORDER BY CAST(code AS INT);
