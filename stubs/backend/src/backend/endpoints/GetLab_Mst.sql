-- Testing labs: id, lab_name.
SELECT id, lab_name FROM lab_mst ORDER BY CAST(id AS INT);
