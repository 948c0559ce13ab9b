-- The officers one level below the caller who logged in at least once: roleid 3 -> the district
-- officers of statecode, 4 -> the nodal officers of distcode. Rows of distname, personname,
-- mobileno, emailid and message "success". None: for roleid 3 an empty array; for roleid 4 one row
-- of empty values with message "failure" (each screen's own "no rows" answer).
SELECT COALESCE(d.dist_name, '') AS distname, COALESCE(o.full_name, '') AS personname,
       COALESCE(o.mobile, '') AS mobileno, COALESCE(o.email, '') AS emailid,
       CASE WHEN o.id IS NULL THEN 'failure' ELSE 'success' END AS message
  FROM (VALUES 1) v
  LEFT JOIN officer o ON CAST(o.role_id - 1 AS VARCHAR) = :roleid AND o.role_id IN (4, 5) AND o.last_login IS NOT NULL
       AND o.state_code = :statecode AND (o.role_id = 4 OR o.dist_code = :distcode)
  LEFT JOIN district_mst d ON d.dist_code = o.dist_code
 WHERE o.id IS NOT NULL OR :roleid = '4'
 ORDER BY d.dist_name, o.full_name;
